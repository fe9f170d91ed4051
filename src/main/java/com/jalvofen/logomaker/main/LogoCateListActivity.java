/*
 * Shows the poster thumbnails of one category in a two-column grid. The category id comes from the
 * intent's "cat_id" int extra, default 0, and the thumbnails are fetched with Retrofit from
 * Constants.BASE_URL. The activity also loads user templates from the local database into
 * `templateList`. openPosterActivity turns string ids into ints and starts LogoActivity with the
 * same extras pattern the category screen uses, minus "sizeposition".
 */
package com.jalvofen.logomaker.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.activitys.LogoActivity;
import com.jalvofen.logomaker.adapter.PosterCatListAdapter;
import com.jalvofen.logomaker.callApi.ApiClient;
import com.jalvofen.logomaker.callApi.ApiInterface;
import com.jalvofen.logomaker.create.DatabaseHandler;
import com.jalvofen.logomaker.create.TemplateInfo;
import com.jalvofen.logomaker.model.PosterThumb;
import com.jalvofen.logomaker.model.PosterThumbList;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoCateListActivity extends AppCompatActivity {
    int cat_id;
    RecyclerView recyclerView;
    PosterCatListAdapter recycler_adapter;
    ArrayList<PosterThumbList> posterThumbLists = new ArrayList<>();
    private ArrayList<TemplateInfo> templateList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_cate_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        cat_id = getIntent().getIntExtra("cat_id",0);
        Log.e("cat_id" , "==="+cat_id);

        // Templates fetched from DatabaseHandler with the "USER" argument; they are stored in
        // `templateList`.
        this.templateList = DatabaseHandler.getDbHandler(this).getTemplateListDes("USER");
        // Called before `recyclerView` is found. Retrofit's Android callbacks run on the main
        // thread after onCreate returns, so the field is set by the time onResponse uses it.
        getPosterList();

        recyclerView = findViewById(R.id.se_recycler);
    }


    public void openPosterActivity(String pos_id, String cat_id) {
        Intent intent = new Intent(this, LogoActivity.class);
        // Both ids arrive as strings and are parsed here; a non-numeric value throws
        // NumberFormatException before the activity starts.
        intent.putExtra("pos_id", Integer.parseInt(pos_id));
        intent.putExtra("cat_id", Integer.parseInt(cat_id));
        intent.putExtra("loadUserFrame", false);
        intent.putExtra("Temp_Type", "MY_TEMP");
        startActivityForResult(intent, 1124);

    }

    public void getPosterList() {
        ApiInterface apiService =
                ApiClient.getClient(Constants.BASE_URL).create(ApiInterface.class);

        // The request is sent with device 1 and the category id read in onCreate.
        Call<PosterThumb> call = apiService.getPosterThumbList("YOUR_API_KEY",1 , cat_id);
        call.enqueue(new Callback<PosterThumb>() {
            @Override
            public void onResponse(Call<PosterThumb> call, Response<PosterThumb> response) {
                try {
                    // Retrofit's body() is null for a non-successful HTTP response; the resulting
                    // exception is caught and printed, leaving the grid empty.
                    posterThumbLists = response.body().getData();
                    Log.e("pos cat ArrayList" , "=="+posterThumbLists.size());
                    recyclerView.setLayoutManager(new GridLayoutManager(LogoCateListActivity.this, 2));
                    recycler_adapter = new PosterCatListAdapter(LogoCateListActivity.this, posterThumbLists);
                    recyclerView.setAdapter(recycler_adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<PosterThumb> call, Throwable t) {
                // A network failure is only logged; no adapter is attached, so the grid stays
                // empty.
                Log.e("onFailure loadAdStatus", "=====" + t.getMessage());
            }
        });
    }
}
