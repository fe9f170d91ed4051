/*
 * Each call builds a new Retrofit instance with Gson parsing and keeps nothing, so callers that
 * want one instance must hold on to it.
 */
package com.jalvofen.logomaker.callApi;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the Retrofit client for a base URL, which must end with "/"; callbacks run on the main thread. */
public class ApiClient {

    public static Retrofit getClient(String baseUrl) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // handler::post serves as the callback executor, posting each response callback onto the
        // main looper.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(handler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
