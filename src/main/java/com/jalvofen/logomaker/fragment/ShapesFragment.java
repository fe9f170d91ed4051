/*
 * Shows a grid of shape images whose URLs come from Config when a network connection is available,
 * and sends the bitmap of a tapped shape to the host LogoActivity. onCreateView registers a local
 * broadcast receiver for the "register" action, which rereads the unlock and remove-ads flags from
 * shared preferences. onDestroyView unregisters it, so the two calls pair up for each view. Tapped
 * URLs are loaded asynchronously with Glide, and scroll events detect reaching the end of the grid
 * and bump a shared page counter.
 */
package com.jalvofen.logomaker.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.activitys.LogoActivity;
import com.jalvofen.logomaker.adapter.GridViewAdapter;
import com.jalvofen.logomaker.utility.Config;
import com.jalvofen.logomaker.utility.Constants;

import java.util.ArrayList;

public class ShapesFragment extends Fragment implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    public ArrayList<String> imageUrlList;
    public GridViewAdapter gridViewAdapter;
    public GridView gridView;
    public TextView tvDataNotFound, tvLoadMore;
    public int page = 1;
    private View view;
    public String title;
    /**
     * Last end-of-list position already handled; it stops onScroll from reacting again to the same
     * position.
     */
    private int preLast;
    public SharedPreferences sharedPref;
    public String checkUnlockAll, checkRemoveAdsPurchase;
    /**
     * Static, so both values are shared by all instances and outlive this fragment: selectShape
     * becomes 1 once a shape bitmap reaches the activity, and mPage counts end-of-list events.
     */
    public static int selectShape, mPage;

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                // getActivity() returns null once the fragment is detached, which would throw
                // here; the catch only logs it.
                sharedPref = getActivity().getSharedPreferences("MyPrefsFile_LogoMaker", Context.MODE_PRIVATE);
                checkUnlockAll = sharedPref.getString("checkunlock_all", "NO");
                checkRemoveAdsPurchase = sharedPref.getString("checkremoveads_purchase", "NO");
                // Only the field is cleared; the adapter already set on gridView stays there, so
                // the grid keeps showing its items.
                gridViewAdapter = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public static ShapesFragment newInstance(int position, String shapes) {
        ShapesFragment fragment = new ShapesFragment();
        Bundle args = new Bundle();
        args.putInt(Constants.FRAG_POSITION, position);
        args.putString(Constants.TITLE, shapes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // page receives the position argument and is 0 when the argument is absent.
        page = getArguments().getInt(Constants.FRAG_POSITION, 0);
        title = getArguments().getString(Constants.TITLE);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shape, container, false);
        // Registered on each view creation and matched by the unregister in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver, new IntentFilter("register"));
        gridView = view.findViewById(R.id.grid_view);
        tvDataNotFound = view.findViewById(R.id.tv_data_not_found);
        tvLoadMore = view.findViewById(R.id.tv_load_more);
        imageUrlList = new ArrayList<>();
        sharedPref = getActivity().getSharedPreferences("MyPrefsFile_LogoMaker", Context.MODE_PRIVATE);
        checkUnlockAll = sharedPref.getString("checkunlock_all", "NO");
        checkRemoveAdsPurchase = sharedPref.getString("checkremoveads_purchase", "NO");

        // The URL list is filled only when online. When offline, imageUrlList stays empty and the
        // grid is hidden behind the no-internet message.
        if (Config.isNetworkAvailableContex(getContext())) {
            gridViewAdapter = null;
            imageUrlList.addAll(Config.getShapeUrls(getActivity()));
            gridViewAdapter = new GridViewAdapter(getActivity(), imageUrlList);
            gridView.setAdapter(gridViewAdapter);
        } else {
            tvDataNotFound.setVisibility(View.VISIBLE);
            tvDataNotFound.setText(getActivity().getResources().getString(R.string.no_internet_connection));
            gridView.setVisibility(View.GONE);
        }
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ((LogoActivity) getActivity()).goneView();
        // The size test keeps get() in range for the tapped position.
        if (imageUrlList != null && imageUrlList.size() > 0 && imageUrlList.size() > position) {
            String url = imageUrlList.get(position);

            if (url != null && url.length() > 0) {
                // Glide decodes the URL into a Bitmap in the background at high priority and
                // delivers it to onResourceReady on the main thread.
                Glide.with(getActivity())
                        .asBitmap()
                        .load(url)
                        .apply(new RequestOptions()
                                .priority(Priority.HIGH))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                // The fragment may have been detached while the image loaded, so
                                // getActivity() is checked before the cast.
                                if (resource != null && getActivity() != null) {
                                    // Sets the shared LogoSize to 2 before handing over the
                                    // bitmap, then marks a shape as selected.
                                    Constants.LogoSize = 2;
                                    ((LogoActivity) getActivity()).setBitmap(resource);
                                    selectShape = 1;
                                }
                            }
                        });
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // lastItem equals totalItemCount when the final item is on screen: for example, first item
        // 10 with 15 visible out of 25 items gives 25.
        final int lastItem = firstVisibleItem + visibleItemCount;
        if (lastItem == totalItemCount) {
            // onScroll fires many times while the list rests at its end. Storing lastItem in
            // preLast makes this block run once for each new end position, so with 25 items it
            // runs once until the count changes.
            if (preLast != lastItem) {
                preLast = lastItem;
                if (com.jalvofen.logomaker.main.Constants.isConnected(getActivity())) {
                    tvLoadMore.setVisibility(View.VISIBLE);
                    // Only the counter and the load-more label change here; this method requests
                    // no further URLs.
                    mPage++;
                } else {
                    tvDataNotFound.setVisibility(View.VISIBLE);
                    tvDataNotFound.setText(getActivity().getResources().getString(R.string.no_internet_connection));
                    gridView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before calling super, while getActivity() still returns the host.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }

}
