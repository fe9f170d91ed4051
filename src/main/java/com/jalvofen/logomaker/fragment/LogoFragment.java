/*
 * Shows one category of logo images from the app's assets as a three-column grid and passes taps
 * on to the host activity. newInstance stores the category position in the fragment arguments, and
 * onCreate reads it back. onCreateView maps that position to an asset folder name, builds a
 * LogoAdapter from the image paths that loadImagesFromAssets collects from that folder, and
 * attaches it through setCategory. A tap in the adapter comes back through an OnClickCallback and
 * is forwarded to the host activity, which must implement GetSnapListener.
 */
package com.jalvofen.logomaker.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.adapter.LogoAdapter;
import com.jalvofen.logomaker.main.GetSnapListener;
import com.jalvofen.logomaker.main.OnClickCallback;
import com.jalvofen.logomaker.utility.Constants;

import java.io.File;
import java.util.ArrayList;

public class LogoFragment extends Fragment {

    int  visibleItemCount, totalItemCount, pastVisiblesItems;
    public static int TOTAL_NUM_ITEMS = 0;
    public static final int ITEMS_PER_PAGE = 25;
    public int currentPage = 0;
    public boolean loading = true;
    private String title;
    private int page = 1;
    /**
     * Category position read from the arguments in onCreate; it picks the asset folder in
     * onCreateView.
     */
    private int category;
    RecyclerView recyclerView;
    private int orientation;
    public static int[] stickerData;
    private int totalPages;
    LogoAdapter logoAdapter;
    private String categoryName;


    /**
     * Keeps the position in the arguments Bundle, not in a constructor field, so onCreate can
     * still read it after the system recreates the fragment with its no-argument constructor.
     */
    public static LogoFragment newInstance(int position) {
        LogoFragment fragment = new LogoFragment();
        Bundle args = new Bundle();
        args.putInt(Constants.FRAG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when arguments were set, as newInstance does; a missing
        // key gives category 0, the Library folder.
        category = getArguments().getInt(Constants.FRAG_POSITION, 0);
    }

    /**
     * Host activity as the receiver of logo taps; it is assigned in onCreateView before any click
     * callback can fire.
     */
    GetSnapListener onGetSnap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_fragment, container, false);
        recyclerView = view.findViewById(R.id.overlay_artwork);
        // The cast throws ClassCastException if the host activity does not implement
        // GetSnapListener, so this fragment can only be hosted by such an activity.
        onGetSnap = (GetSnapListener) getActivity();
        // Each case sets categoryName, which is both the asset folder read by loadImagesFromAssets
        // and the name handed to the adapter, then calls setCategory. logoAdapter must be assigned
        // before setCategory because that method reads the field. Only positions 0 through 30 have
        // a case, and the callback setup below relies on one of them having set logoAdapter.
        switch (category) {
            // For example, position 0 reads the Library folder, so an asset Library/star.png
            // becomes one grid item.
            case 0:
                categoryName = "Library";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 1:
                categoryName = "Badge";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 2:
                categoryName = "Madical";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 3:
                categoryName = "Construction";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 4:
                categoryName = "Food";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 5:
                categoryName = "RealEstate";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 6:
                categoryName = "Love";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 7:
                categoryName = "Education";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 8:
                categoryName = "Spa";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 9:
                categoryName = "Music";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 10:
                categoryName = "Sport";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 11:
                categoryName = "Coffee";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 12:
                categoryName = "Business";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 13:
                categoryName = "Fashion";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 14:
                categoryName = "Carpentry";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 15:
                categoryName = "Photography";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 16:
                categoryName = "Environment";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 17:
                categoryName = "Technology";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 18:
                categoryName = "Yoga";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 19:
                categoryName = "Fitness";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 20:
                categoryName = "Arrow";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 21:
                categoryName = "Fruits";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 22:
                categoryName = "Accounting & Financial";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 23:
                categoryName = "Line";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 24:
                categoryName = "Attorney & Law";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 25:
                categoryName = "Social";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 26:
                categoryName = "Tour & Travel";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 27:
                categoryName = "Transport";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 28:
                categoryName = "Tool";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 29:
                categoryName = "Vintage";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
            case 30:
                categoryName = "Cinema";
                logoAdapter = new LogoAdapter(getActivity(), loadImagesFromAssets(categoryName), categoryName, category);
                setCategory();
                break;
        }

        // Only the tapped position and path are used; the path list and activity supplied by the
        // adapter are ignored.
        logoAdapter.setItemClickCallback(new OnClickCallback<ArrayList<String>, Integer, String, Activity>() {
            @Override
            public void onClickCallBack(ArrayList<String> paths, Integer position, String path, Activity activity) {
                // The position and path go to the host with the fixed value 53 passed between
                // them.
                onGetSnap.onSnapFilter(position, 53, path);
            }
        });

        return view;
    }

    /**
     * Lays out three items per row. setHasFixedSize tells RecyclerView that adapter changes do not
     * alter its own size, so it can skip measuring itself again.
     */
    private void setCategory() {
        GridLayoutManager layoutManager =  new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(logoAdapter);
    }

    // Collects the paths of the png/jpg images in the category's asset folder
    private ArrayList<String> loadImagesFromAssets(String catName) {
        try {
            // AssetManager.list returns bare entry names directly inside the folder, not full
            // paths, which is why the folder name is prefixed below; it throws IOException if the
            // assets cannot be read.
            String[] imgs = getResources().getAssets().list(catName);
            ArrayList<String> data = new ArrayList<>();
            if (imgs == null) {
                return data;
            } else {
                for (int i = 0; i < imgs.length; i++) {
                    // The test is a case-sensitive substring match: logo.png and a.jpg.bak are
                    // kept, while logo.PNG and logo.jpeg are skipped.
                    if (imgs[i].contains(".png") || imgs[i].contains(".jpg")) {

                        /*
                         * add each file into the view list
                         */
                        String url = catName + File.separator + imgs[i];
                        // For catName Food and entry pizza.png this adds Food/pizza.png, a path
                        // relative to the assets root.
                        data.add(url);
                    }
                }
                return data;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so a failed listing gives callers null, while a null
        // name array gives an empty list.
        return null;
    }


}
