/*
 * Retrofit service with one form-encoded POST to poster/list that sends the key, device and cat_id
 * fields and parses the reply as a PosterThumb.
 */
package com.jalvofen.logomaker.callApi;

import com.jalvofen.logomaker.model.PosterThumb;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    /** The posters of one category. */
    @FormUrlEncoded
    @POST("poster/list")
    Call<PosterThumb> getPosterThumbList(@Field("key") String key, @Field("device") int device, @Field("cat_id") int cat_id);
}
