package com.jalvofen.logomaker.callApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.jalvofen.logomaker.TestUtil;
import com.jalvofen.logomaker.main.Constants;
import com.jalvofen.logomaker.model.PosterDataList;
import com.jalvofen.logomaker.model.PosterKey;
import com.jalvofen.logomaker.model.PosterThumb;
import com.jalvofen.logomaker.model.PosterThumbList;
import com.jalvofen.logomaker.model.PosterWithList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/** The server calls the poster screens rest on, made at the URLs the app set from its setting at start. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @BeforeClass
    public static void startServer() {
        TestUtil.server();
    }

    private final OkHttpClient http = new OkHttpClient();

    private ApiInterface api() {
        Retrofit retrofit = ApiClient.getClient(Constants.BASE_URL);
        return retrofit.create(ApiInterface.class);
    }

    private Response get(String url) throws Exception {
        return http.newCall(new Request.Builder().url(url).build()).execute();
    }

    private String post(String route, FormBody body, int code) throws Exception {
        try (Response r = http.newCall(new Request.Builder().url(Constants.BASE_URL + route).post(body).build()).execute()) {
            assertEquals(code, r.code());
            return r.body().string();
        }
    }

    /** LogoCateListActivity's list call maps the category's posters, whose thumbnails and templates are served. */
    @Test
    public void listCallMapsPostersOfCategory() throws Exception {
        retrofit2.Response<PosterThumb> response = api().getPosterThumbList("YOUR_API_KEY", 1, 2).execute();
        assertEquals(200, response.code());
        PosterThumbList first = response.body().getData().get(0);
        assertEquals(3, response.body().getData().size());
        assertEquals("2", first.getCat_id());
        assertEquals("201", first.getPost_id());
        try (Response thumb = get(first.getPost_thumb())) {
            assertEquals("image/png", thumb.header("Content-Type"));
        }
        // The editor fetches a template's image by id.
        try (Response template = get(Constants.BASE_IMAGE + "template/" + first.getPost_id() + ".png")) {
            assertEquals(200, template.code());
        }
        try (Response missing = get(Constants.BASE_IMAGE + "template/999.png")) {
            assertEquals(404, missing.code());
        }
    }

    /** An unknown category leaves the list call without a body, the path the screen's catch takes. */
    @Test
    public void unknownCategoryAnswersNotFound() throws Exception {
        retrofit2.Response<PosterThumb> response = api().getPosterThumbList("YOUR_API_KEY", 1, 99).execute();
        assertEquals(404, response.code());
        assertNull(response.body());
    }

    /** The poster rows need the key apps_key hands out; a wrong key is refused, and ratio "0" means all. */
    @Test
    public void posterRowsNeedTheIssuedKeyAndFilterByRatio() throws Exception {
        String key = new Gson().fromJson(post("apps_key", new FormBody.Builder().add("device", "1").build(), 200), PosterKey.class).getKey();
        post("poster/swiperCat", new FormBody.Builder().add("key", "wrong").add("device", "1").add("cat_id", "0").add("ratio", "0").build(), 401);

        PosterWithList all = new Gson().fromJson(post("poster/swiperCat", new FormBody.Builder()
                .add("key", key).add("device", "1").add("cat_id", "0").add("ratio", "0").build(), 200), PosterWithList.class);
        PosterWithList square = new Gson().fromJson(post("poster/swiperCat", new FormBody.Builder()
                .add("key", key).add("device", "1").add("cat_id", "1").add("ratio", "1:1").build(), 200), PosterWithList.class);
        assertEquals(3, all.getData().size());
        PosterDataList row = square.getData().get(0);
        assertEquals(1, square.getData().size());
        assertEquals("Business", row.getCat_name());
        assertEquals(3, row.getPoster_list().size());
        assertTrue(all.getData().get(0).getPoster_list().size() > row.getPoster_list().size());
    }
}
