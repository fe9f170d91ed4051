/*
 * Downloads the template categories from the server with a Volley GET request, parses each
 * category and its thumbnails, and shows them as rows in a vertical list. onCreateView starts the
 * request. On success the JSON goes into posterDatas, and setupAdapter turns it into Snap1 rows
 * for PosterSnapAdapter and hides the loading view. The request is queued under a tag, which lets
 * the error handler cancel pending requests that share it.
 */
package com.jalvofen.logomaker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.adapter.PosterSnapAdapter;
import com.jalvofen.logomaker.applicationMyapp;
import com.jalvofen.logomaker.main.Constants;
import com.jalvofen.logomaker.model.PosterCo;
import com.jalvofen.logomaker.model.PosterDataList;
import com.jalvofen.logomaker.model.PosterThumbFull;
import com.jalvofen.logomaker.model.Snap1;
import com.qintong.library.InsLoadingView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTemplete extends Fragment {
    private static final String TAG = "LogoCatActivity";
    public int isLodingCount = 0;
    InsLoadingView loading_view;
    PosterSnapAdapter snapAdapter;
    RecyclerView recyclerView;
    int catID = 0;
    /**
     * Passed unchanged to every Snap1 row.
     */
    String ratio = "1:1";
    private View rootView;
    ArrayList<PosterDataList> posterDatas = new ArrayList<>();
    ArrayList<Object> snapData = new ArrayList<>();
    public ArrayList<PosterCo> obj = new ArrayList<>();

    public static FragmentTemplete getInstance() {
        return new FragmentTemplete();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_fragment_templete, container, false);
        loading_view = rootView.findViewById(R.id.loading_view);
        recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that adapter changes will not resize it.
        recyclerView.setHasFixedSize(true);
        // Runs on every view creation, so a recreated view fetches the categories again.
        getPosterList();
        return rootView;
    }

    public void getPosterList() {
        // Expects a JSON array of objects with "def_code", "name" and "infos", where "infos" is an
        // array of objects with "code" and "thumbnail".
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Constants.BASE_URL + "/categories", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray arr = new JSONArray(response);
                    // The list is cleared only after the top-level array parses. If parsing fails
                    // partway, the categories read so far are kept.
                    posterDatas.clear();
                    for (int i = 0; i < arr.length(); i++) {
                        PosterDataList data = new PosterDataList();
                        JSONObject obj = arr.getJSONObject(i);
                        // The id is stored as a string and parsed to int in setupAdapter, so a
                        // non-numeric "def_code" would throw NumberFormatException there.
                        data.setCat_id(obj.getString("def_code"));
                        data.setCat_name(obj.getString("name"));
                        JSONArray imageArr = obj.getJSONArray("infos");
                        ArrayList<PosterThumbFull> imageList = new ArrayList<>();
                        for (int j = 0; j < imageArr.length(); j++) {
                            PosterThumbFull poster = new PosterThumbFull();
                            JSONObject imgobj = imageArr.getJSONObject(j);
                            poster.setPost_id(imgobj.getInt("code"));
                            poster.setPost_thumb(imgobj.getString("thumbnail"));
                            imageList.add(poster);
                        }
                        data.setPoster_list(imageList);
                        posterDatas.add(data);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so even malformed JSON still hides the loading view and
                // shows whatever was parsed.
                setupAdapter();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the first failure cancels pending requests for TAG. No retry is made; the
                // loading view is hidden and the list stays as it was.
                loading_view.setVisibility(View.GONE);
                if (isLodingCount < 1) {
                    isLodingCount = isLodingCount + 1;
                    applicationMyapp.getInstance().cancelPendingRequests(TAG);
                }
            }
        });
        // The tag given here matches the one the error handler cancels by.
        applicationMyapp.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    private int[] viewTypes;

    public void setupAdapter() {
        // Categories are added in reverse, so the last one in the response is shown first. Each
        // call replaces the rows, so a recreated view does not show them twice.
        snapData.clear();
        for (int i = posterDatas.size() - 1; i > -1; i--) {
            // Each row carries type 1, the category name, its thumbnail list, the id parsed to
            // int, and the shared ratio.
            snapData.add(new Snap1(1, posterDatas.get(i).getCat_name(), posterDatas.get(i).getPoster_list(), Integer.parseInt(posterDatas.get(i).getCat_id()), ratio));
        }

        loading_view.setVisibility(View.GONE);
        // Holds one entry per row, each set to 1, matching the type given to every Snap1.
        viewTypes = new int[snapData.size()];
        for (int i = 0; i < snapData.size(); i++) {
            viewTypes[i] = 1;
        }
        if (snapData != null) {
            // A new adapter is built on every call rather than updating the existing one.
            snapAdapter = new PosterSnapAdapter(getActivity(), snapData);
            recyclerView.setAdapter(snapAdapter);
        }
    }
}
