/*
 * Shows poster templates grouped into one row per category, filtered by a category id and an
 * aspect ratio, and loads them with Volley POST requests. Two request chains run side by side.
 * Each first asks `apps_key` for a key. One chain then loads the category-grouped posters through
 * getPosterList and setupAdapter. The other loads the category filter list through
 * getPosterCatList. The filter cards and filterCatName change the shared `catID` and `ratio`
 * fields and rerun the poster chain. If any request fails, the error listener switches the static
 * Constants URLs to backups once, guarded by `isLodingCount`, and restarts both chains.
 */
package com.jalvofen.logomaker.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.activitys.LogoActivity;
import com.jalvofen.logomaker.adapter.CategoriesFilterAdapter;
import com.jalvofen.logomaker.adapter.PosterSnapAdapter;
import com.jalvofen.logomaker.adapter.SeeMorePosterListAdapter;
import com.jalvofen.logomaker.applicationMyapp;
import com.jalvofen.logomaker.model.PosterCategoryList;
import com.jalvofen.logomaker.model.PosterData;
import com.jalvofen.logomaker.model.PosterDataList;
import com.jalvofen.logomaker.model.PosterKey;
import com.jalvofen.logomaker.model.PosterThumbFull;
import com.jalvofen.logomaker.model.PosterWithList;
import com.jalvofen.logomaker.model.Snap1;
import com.qintong.library.InsLoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogoCatActivity extends BaseActivity {
    /**
     * Value is the same string as the bundle key that onSaveInstanceState writes and onCreate
     * reads literally.
     */
    public static final String ORIENTATION = "orientation";
    private static final String TAG = "LogoCatActivity";
    /**
     * Request code that onActivityResult compares against before calling afterPurchageDone.
     */
    private static final int REQUEST_PURCHASE = 10001;
    /**
     * Ratio filter cards. `cvAll` selects every ratio; the 4:3, 9:16 and 16:9 cards are hidden in
     * onCreate, so only All, 1:1 and 3:4 show.
     */
    CardView cvAll, cv11, cv34, cv916, cv169,cv43;

    private InsLoadingView loading_view;
    boolean adFlag = false;
    /**
     * Holds the key from whichever `apps_key` response arrived last, since both chains write it.
     */
    public String appkey = "";
    /**
     * Sent as the `cat_id` parameter. Zero is what the "all categories" card sets.
     */
    int catID = 0;
    private int cnt = 0;
    private GridLayoutManager mLayoutManager;
    private boolean mHorizontal;
    private int[] viewTypes;
    /**
     * Shared by all four error listeners. Only the first failure anywhere switches to the backup
     * URLs and retries; once it is 1, later failures are only logged.
     */
    public int isLodingCount = 0;
    /**
     * Panel toggle state: 1 means the panel is closed and 2 means it is open.
     */
    int openCatFlag = 1;
    int openRatioFlag = 1;
    /**
     * Per-category rows from `poster/swiperCat`, replaced on each successful poster response.
     */
    ArrayList<PosterDataList> posterDatas = new ArrayList<>();
    ArrayList<PosterData> posterDatasCatList = new ArrayList<>();
    /**
     * Initial value is overwritten in onCreate by the intent's "ratio" extra.
     */
    String ratio = "1:1";
    /**
     * `snapData` is rebuilt by setupAdapter; `snapDataThumb` is replaced on each see-more dialog.
     */
    ArrayList<Object> snapData = new ArrayList<>();
    ArrayList<Object> snapDataThumb = new ArrayList<>();
    /**
     * One dialog is reused for every see-more view; its content view is reset on each open.
     */
    Dialog dialog;
    PosterSnapAdapter snapAdapter;
    private RecyclerView rvSubList;
    public SeeMorePosterListAdapter seeMorePosterListAdapter;
    RecyclerView rvCatList;
    CardView cvCatAll;
    RecyclerView recyclerView;
    /**
     * `selectedPosition` is forwarded unchanged to LogoActivity as the "sizeposition" extra.
     */
    private int selectedPosition, totalAds;
    ImageView ivCatFilter, ivRatioFilter;
    RelativeLayout rlCatFilter;
    LinearLayout llRatioFilter;
    RelativeLayout rlAd;
    SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Android requires window features to be requested before content is added, so this must
        // precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_poster_cat);
        if (getIntent() != null) {
            ratio = getIntent().getStringExtra("ratio");

        } else {
            ratio = "0";
        }
        // Defaults to 0 when the launching intent has no "sizeposition" extra.
        selectedPosition = getIntent().getIntExtra("sizeposition", 0);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        rlAd = findViewById(R.id.rl_ad);
        this.loading_view = findViewById(R.id.loading_view);
        this.rvCatList = findViewById(R.id.rv_cat_list);
        // Started before the filter views are found. Its response only touches `rvCatList`, found
        // just above, and Volley delivers it after onCreate returns.
        getPosKeyAndCall();
        this.rlCatFilter = findViewById(R.id.rl_select_cat);
        this.ivCatFilter = findViewById(R.id.iv_cat_sel);
        this.ivCatFilter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LogoCatActivity.this.onBackPressed();
            }
        });
        this.llRatioFilter = findViewById(R.id.rl_select_ratio);
        this.ivRatioFilter = findViewById(R.id.iv_ratio_sel);
        this.ivRatioFilter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opening the ratio panel also closes the category panel and resets its flag, so
                // at most one panel is open at a time.
                if (LogoCatActivity.this.openRatioFlag == 1) {
                    LogoCatActivity.this.rlCatFilter.setVisibility(View.GONE);
                    LogoCatActivity.this.openCatFlag = 1;
                    LogoCatActivity.this.llRatioFilter.setVisibility(View.VISIBLE);
                    LogoCatActivity.this.openRatioFlag = 2;
                    return;
                }
                LogoCatActivity.this.llRatioFilter.setVisibility(View.GONE);
                LogoCatActivity.this.openRatioFlag = 1;
            }
        });
        this.dialog = new Dialog(this,R.style.DialogTheme);
        recyclerView = findViewById(R.id.recycler);
        // Vertical list with one row per category; setupAdapter later attaches the row adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(LogoCatActivity.this));

        this.recyclerView.setHasFixedSize(true);

        // Runs after `recyclerView` and `loading_view` are assigned, because setupAdapter, reached
        // from the response, uses both.
        getPosKeyAndCallPosters();


        // `mHorizontal` is true on a fresh start and otherwise comes back from the bundle written
        // in onSaveInstanceState.
        if (savedInstanceState == null) {
            this.mHorizontal = true;
        } else {
            this.mHorizontal = savedInstanceState.getBoolean("orientation");
        }

        this.cvCatAll = findViewById(R.id.cv_cat_all);
        this.cvAll = findViewById(R.id.cv_image_all);
        this.cv11 = findViewById(R.id.cv_image1);
        this.cv34 = findViewById(R.id.cv_image2);
        this.cv43 = findViewById(R.id.cv_image3);
        this.cv916 = findViewById(R.id.cv_image4);
        this.cv169 = findViewById(R.id.cv_image5);
        cv43.setVisibility(View.GONE);
        cv916.setVisibility(View.GONE);
        cv169.setVisibility(View.GONE);
        // Listeners are attached after every card view has been found, since clickRatio
        // dereferences all of them.
        clickRatio();

    }

    /**
     * Each card closes its panel, sets one filter field and reloads the posters. The other field
     * is kept, so the filters combine. For example, with category 5 chosen, tapping 3:4 sends
     * `cat_id` 5 and `ratio` "3:4".
     */
    public void clickRatio() {
        this.cvCatAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LogoCatActivity.this.rlCatFilter.setVisibility(View.GONE);
                LogoCatActivity.this.openCatFlag = 1;
                // Clears only the category filter; the current ratio is kept.
                catID = 0;
                getPosKeyAndCallPosters();
            }
        });
        this.cvAll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LogoCatActivity.this.llRatioFilter.setVisibility(View.GONE);
                LogoCatActivity.this.openRatioFlag = 1;
                // "0" is the value this class sends to request every ratio.
                ratio = "0";
                getPosKeyAndCallPosters();
            }
        });
        this.cv11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LogoCatActivity.this.llRatioFilter.setVisibility(View.GONE);
                LogoCatActivity.this.openRatioFlag = 1;
                ratio = "1:1";
                getPosKeyAndCallPosters();
            }
        });
        this.cv34.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LogoCatActivity.this.llRatioFilter.setVisibility(View.GONE);
                LogoCatActivity.this.openRatioFlag = 1;
                ratio = "3:4";
                getPosKeyAndCallPosters();
            }
        });
        this.cv43.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LogoCatActivity.this.llRatioFilter.setVisibility(View.GONE);
                LogoCatActivity.this.openRatioFlag = 1;
                ratio = "4:3";
                getPosKeyAndCallPosters();
            }
        });
        this.cv916.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LogoCatActivity.this.llRatioFilter.setVisibility(View.GONE);
                LogoCatActivity.this.openRatioFlag = 1;
                ratio = "9:16";
                getPosKeyAndCallPosters();
            }
        });
        this.cv169.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LogoCatActivity.this.llRatioFilter.setVisibility(View.GONE);
                LogoCatActivity.this.openRatioFlag = 1;
                ratio = "16:9";
                getPosKeyAndCallPosters();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("orientation", this.mHorizontal);
    }

    /**
     * Called with a category id as a string. Integer.parseInt throws NumberFormatException for a
     * non-numeric id before any request is made.
     */
    public void filterCatName(String cat_id) {
        this.rlCatFilter.setVisibility(View.GONE);
        this.openCatFlag = 1;
        this.catID = Integer.parseInt(cat_id);
        // The old rows are dropped right away; getPosterList also clears the list again when the
        // new response arrives.
        this.posterDatas.clear();

        getPosKeyAndCallPosters();
    }

    private boolean isNetworkAvailable() {
        // Returns true only when an active network exists and reports itself connected; a null
        // active network gives false.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Builds one Snap1 row per category from posterDatas and attaches a new PosterSnapAdapter. It
     * runs inside getPosterList's try block, whose catch hides the loading view.
     */
    public void setupAdapter() {
        Log.e("thumbnail_bg", "===" + this.posterDatas.size());
        this.snapData.clear();
        for (int i = 0; i < this.posterDatas.size(); i++) {
            // A non-numeric cat_id makes parseInt throw partway through the loop; getPosterList's
            // catch then hides the loading view.
            this.snapData.add(new Snap1(1, this.posterDatas.get(i).getCat_name(), this.posterDatas.get(i).getPoster_list(), Integer.parseInt(this.posterDatas.get(i).getCat_id()), this.ratio));
        }
        this.loading_view.setVisibility(View.GONE);
        // Every row gets view type 1. itemClickSeeMoreAdapter reuses this array with zeros, so it
        // holds whichever was built last.
        this.viewTypes = new int[this.snapData.size()];
        for (int i = 0; i < this.snapData.size(); i++) {
            this.viewTypes[i] = 1;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("===========");
        stringBuilder.append(this.snapData.size());
        Log.e("snapData", stringBuilder.toString());
        if (this.snapData != null) {
            // A new adapter is created on every load instead of notifying the old one, so it
            // always wraps the freshly rebuilt `snapData`.
            this.snapAdapter = new PosterSnapAdapter(this, this.snapData);
            this.recyclerView.setAdapter(this.snapAdapter);
        }
    }

    /**
     * Fills the shared dialog with a two-column grid of one category's posters and shows it. The
     * back button dismisses the dialog.
     */
    public void itemClickSeeMoreAdapter(ArrayList<PosterThumbFull> posters, int catId, String cat_name, String ratio) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("====");
        stringBuilder.append(posters.size());
        Log.e("position list", stringBuilder.toString());
        // Setting the content view replaces the previous layout, so the views below are looked up
        // again on each call.
        dialog.setContentView(R.layout.dialog_see_more);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;

        TextView tvCatName = dialog.findViewById(R.id.tv_cat_name);
        ImageView ivBack = dialog.findViewById(R.id.btnBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCatName.setText("" + cat_name.toUpperCase());

        this.rvSubList = dialog.findViewById(R.id.rv_sub_list);
        this.mLayoutManager = new GridLayoutManager(this, 2);
        // A fresh list is used, so the adapter from an earlier dialog does not see its list
        // change.
        snapDataThumb = new ArrayList<>();
        snapDataThumb.addAll(posters);
        this.viewTypes = new int[this.snapDataThumb.size()];
        for (int i = 0; i < this.snapDataThumb.size(); i++) {
            this.viewTypes[i] = 0;
        }
        this.rvSubList.setLayoutManager(this.mLayoutManager);
        StringBuilder sb = new StringBuilder();
        sb.append("===========");
        sb.append(this.snapDataThumb.size());
        Log.e("snapData", sb.toString());
        if (this.snapDataThumb != null && this.rvSubList != null) {
            // catId and ratio are passed to the adapter unchanged; this method does not read them.
            this.seeMorePosterListAdapter = new SeeMorePosterListAdapter(catId, this.snapDataThumb, ratio, this);
            this.rvSubList.setAdapter(this.seeMorePosterListAdapter);
            this.dialog.show();
        }
    }

    /**
     * Parses the string id to an int, because LogoCateListActivity reads "cat_id" as an int extra.
     * A non-numeric id throws NumberFormatException.
     */
    public void openCategory(String cat_id) {
        Intent intent = new Intent(this, LogoCateListActivity.class);
        intent.putExtra("cat_id", Integer.parseInt(cat_id));
        startActivity(intent);
    }

    public void closeDialog() {
        dialog.dismiss();
    }

    /**
     * Starts the editor for one poster with request code 1124; onActivityResult acts only on
     * REQUEST_PURCHASE.
     */
    public void openPosterActivity(int pos_id, int catId) {
        Intent intent = new Intent(this, LogoActivity.class);
        intent.putExtra("pos_id", pos_id);
        // The extra named "cat_id" carries the row's category id.
        intent.putExtra("cat_id", catId);
        intent.putExtra("loadUserFrame", false);
        intent.putExtra("sizeposition", selectedPosition);
        intent.putExtra("Temp_Type", "MY_TEMP");
        startActivityForResult(intent, 1124);


    }

    public void showAdsDialog(int pos_id,int catId){
    }

    /**
     * First step of the poster chain: POST `device=1` to `apps_key`, parse the key with Gson, then
     * call getPosterList with it. A parse failure is only printed, so the chain stops there.
     */
    public void getPosKeyAndCallPosters() {

        // The URL is concatenated when this method runs, so a retry after the backup switch goes
        // to the backup base URL.
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                Constants.BASE_URL+"apps_key",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            PosterKey posterData = new Gson().fromJson(response, PosterKey.class);
                            String key = posterData.getKey();
                            appkey = key;
                            getPosterList(key);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Error: " + error.getMessage());

                        // Switch to the backup servers once and retry
                        if (isLodingCount < 1) {
                            // These Constants fields are static, so the switch applies to every
                            // later request built from them, not only this activity's.
                            Constants.BASE_URL_LOGO = Constants.BASE_URL_LOGO_BACKUP;
                            Constants.BASE_URL = Constants.BASE_URL_BACKUP;
                            Constants.BASE_STICKER_URL = Constants.BASE_STICKER_URL_BACKUP;
                            Constants.BASE_IMAGE = Constants.BASE_IMAGE_BACKUP;
                            Constants.logoURL = Constants.logoURL_BACKUP;
                            // Incremented before retrying. If the retried requests fail as well,
                            // the count is 1, the check fails and nothing more is retried.
                            isLodingCount++;

                            // Every request in this class is queued under TAG, so this targets the
                            // requests of both chains before retrying both.
                            applicationMyapp.getInstance().cancelPendingRequests(TAG);
                            getPosKeyAndCallPosters();
                            getPosKeyAndCall();
                        }
                    }
                }
        ) {



            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device", "1");

                return params;
            }
        };
        applicationMyapp.getInstance().addToRequestQueue(postRequest,TAG);

    }


    /**
     * Requests the category rows for catID and ratio and puts them in posterDatas in place of the
     * previous ones before building the adapter.
     */
    public void getPosterList(final String key) {
        // Second step of the poster chain: POST the key, device, category and ratio to
        // `poster/swiperCat`.
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                Constants.BASE_URL+"poster/swiperCat",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            PosterWithList posterData = new Gson().fromJson(response, PosterWithList.class);
                            List<PosterDataList> posterList = posterData.getData();
                            // Clearing happens only after Gson has parsed the response. A
                            // malformed response leaves the previous rows in place, and the catch
                            // hides the spinner.
                            posterDatas.clear();
                            for (PosterDataList row : posterList) {
                                posterDatas.add(row);
                            }
                            Log.e("pos cat ArrayList", "==" + posterDatas.size());

                            // Builds the rows and hides the loading view; any exception thrown
                            // there also lands in the catch below.
                            setupAdapter();

                        } catch (Exception e) {
                            loading_view.setVisibility(View.GONE);
                            try {
                                e.printStackTrace();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                return;
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Error: " + error.getMessage());

                        // Switch to the backup servers once and retry
                        if (isLodingCount < 1) {
                            Constants.BASE_URL_LOGO = Constants.BASE_URL_LOGO_BACKUP;
                            Constants.BASE_URL = Constants.BASE_URL_BACKUP;
                            Constants.BASE_STICKER_URL = Constants.BASE_STICKER_URL_BACKUP;
                            Constants.BASE_IMAGE = Constants.BASE_IMAGE_BACKUP;
                            Constants.logoURL = Constants.logoURL_BACKUP;
                            isLodingCount++;

                            applicationMyapp.getInstance().cancelPendingRequests(TAG);
                            getPosKeyAndCallPosters();
                            getPosKeyAndCall();
                        }
                    }
                }
        ) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                //key,device,cat_id,ratio
                params.put("key", key);
                params.put("device", "1");
                // Volley calls getParams when it builds the request body, so `catID` and `ratio`
                // are read then, not when getPosterList was called.
                params.put("cat_id", String.valueOf(catID));
                params.put("ratio", ratio);
                return params;
            }
        };
        applicationMyapp.getInstance().addToRequestQueue(postRequest,TAG);


    }

    /**
     * Same key request as getPosKeyAndCallPosters, but on success it loads the category filter list
     * instead of the posters.
     */
    public void getPosKeyAndCall() {
        // The URL, parameters and error handling match getPosKeyAndCallPosters; only the success
        // step differs.
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                Constants.BASE_URL+"apps_key",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            PosterKey posterData = new Gson().fromJson(response, PosterKey.class);
                            String key = posterData.getKey();
                            appkey = key;
                            getPosterCatList(key);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Error: " + error.getMessage());

                        // Switch to the backup servers once and retry
                        if (isLodingCount < 1) {
                            Constants.BASE_URL_LOGO = Constants.BASE_URL_LOGO_BACKUP;
                            Constants.BASE_URL = Constants.BASE_URL_BACKUP;
                            Constants.BASE_STICKER_URL = Constants.BASE_STICKER_URL_BACKUP;
                            Constants.BASE_IMAGE = Constants.BASE_IMAGE_BACKUP;
                            Constants.logoURL = Constants.logoURL_BACKUP;
                            isLodingCount++;

                            applicationMyapp.getInstance().cancelPendingRequests(TAG);
                            // Whichever request fails, the retry restarts both chains, so the
                            // category list is requested again too.
                            getPosKeyAndCallPosters();
                            getPosKeyAndCall();
                        }
                    }
                }
        ) {



            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("device", "1");

                return params;
            }
        };
        applicationMyapp.getInstance().addToRequestQueue(postRequest,TAG);


    }

    /**
     * POSTs the key and device to `poster/category` and, on success, replaces `posterDatasCatList`
     * and attaches a new filter adapter that holds this activity.
     */
    public void getPosterCatList(final String key) {
        StringRequest postRequest = new StringRequest(Request.Method.POST,
                Constants.BASE_URL+"poster/category",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            PosterCategoryList posterData = new Gson().fromJson(response, PosterCategoryList.class);
                            // The inner catch covers reading the data and setting up the list. The
                            // outer catch covers a Gson parse failure. Either way the error is
                            // only printed.
                            try {
                                posterDatasCatList = posterData.getData();
                                // A new layout manager and adapter are set on every successful
                                // response, so a retry replaces the earlier list rather than
                                // adding to it.
                                rvCatList.setLayoutManager(new LinearLayoutManager(LogoCatActivity.this));
                                rvCatList.setAdapter(new CategoriesFilterAdapter(posterDatasCatList, LogoCatActivity.this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Error: " + error.getMessage());

                        // Switch to the backup servers once and retry
                        if (isLodingCount < 1) {
                            Constants.BASE_URL_LOGO = Constants.BASE_URL_LOGO_BACKUP;
                            Constants.BASE_URL = Constants.BASE_URL_BACKUP;
                            Constants.BASE_STICKER_URL = Constants.BASE_STICKER_URL_BACKUP;
                            Constants.BASE_IMAGE = Constants.BASE_IMAGE_BACKUP;
                            Constants.logoURL = Constants.logoURL_BACKUP;
                            isLodingCount++;

                            applicationMyapp.getInstance().cancelPendingRequests(TAG);
                            getPosKeyAndCallPosters();
                            getPosKeyAndCall();
                        }
                    }
                }
        ) {



            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", key);
                params.put("device", "1");
                return params;
            }
        };
        applicationMyapp.getInstance().addToRequestQueue(postRequest,TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == REQUEST_PURCHASE) {
            afterPurchageDone();


        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds the existing rows when the screen comes back to the foreground, for example
        // after returning from LogoActivity.
        if (snapAdapter != null) {
            snapAdapter.notifyDataSetChanged();
        }
        if (rlAd != null) {
            if (preferences != null) {
                // Read on every resume, so a flag set while this screen was in the background
                // takes effect. With the default false, the ad container is shown.
                boolean isRemoveAds = preferences.getBoolean("isBFDPurchased", false);

                if (isRemoveAds) {
                    rlAd.setVisibility(View.GONE);
                } else {
                    rlAd.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void afterPurchageDone() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
