/*
 * Shows two switchable tabs: saved designs fetched from the database handler, and the image files
 * found in a "Logo Maker" folder under the public DCIM directory. Each tab shows its content in a
 * 3-column grid, or an empty placeholder when there is nothing to show. onCreateView binds the
 * views and click handlers that the refresh methods rely on. onResume then reloads both lists
 * through handleResetData, so the refresh always runs after the views exist and again each time
 * the screen returns.
 */
package com.jalvofen.logomaker.fragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.activitys.HomeActivity;
import com.jalvofen.logomaker.adapter.LogoFinalAdapter;
import com.jalvofen.logomaker.adapter.MyPosterAdapter;
import com.jalvofen.logomaker.create.DatabaseHandler;
import com.jalvofen.logomaker.create.TemplateInfo;

import java.io.File;
import java.util.ArrayList;

public class FragmentSave extends Fragment {
    RecyclerView recyclerView;
    LinearLayout lineEmtyDesign, lineEmtyFinalLogo;
    RelativeLayout layoutdesign, layoutFinalLogo;
    TextView btnDesign, btnFianl;
    MyPosterAdapter recycler_adapter;
    private View rootView;
    /**
     * Replaced wholesale on every refresh by setupRecycleView.
     */
    private ArrayList<TemplateInfo> templateList = new ArrayList<>();
    RecyclerView re_finallogo;
    LogoFinalAdapter logoFinalAdapter;
    /**
     * Rebuilt from an empty list on every refresh, so deleted files disappear from the grid.
     */
    private ArrayList<String> imgPaths;
    public static FragmentSave getInstance() {
        return new FragmentSave();
    }
    SharedPreferences preferences;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_fragment_save, container, false);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        recyclerView = rootView.findViewById(R.id.se_recycler);
        lineEmtyDesign = rootView.findViewById(R.id.lineEmtyDesign);
        layoutdesign = rootView.findViewById(R.id.layoutdesign);
        layoutFinalLogo = rootView.findViewById(R.id.layoutFinalLogo);
        btnDesign = rootView.findViewById(R.id.btnMyDesign);
        btnFianl = rootView.findViewById(R.id.btnFinalLogo);
        re_finallogo = rootView.findViewById(R.id.re_finallogo);
        lineEmtyFinalLogo = rootView.findViewById(R.id.lineEmtyFinalLogo);
        // The two tab buttons mirror each other: each shows its own layout, hides the other, and
        // swaps the label colours.
        btnDesign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutdesign.setVisibility(View.VISIBLE);
                layoutFinalLogo.setVisibility(View.GONE);
                btnDesign.setTextColor(Color.parseColor("#545454"));
                // The 4D alpha prefix draws the inactive label as a translucent version of the
                // active grey.
                btnFianl.setTextColor(Color.parseColor("#4D545454"));
            }
        });
        btnFianl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutdesign.setVisibility(View.GONE);
                layoutFinalLogo.setVisibility(View.VISIBLE);
                btnFianl.setTextColor(Color.parseColor("#545454"));
                btnDesign.setTextColor(Color.parseColor("#4D545454"));
            }
        });
        // Both create buttons lead to the same action.
        rootView.findViewById(R.id.btnCreate1).setOnClickListener(v -> handleCreateLogo());
        rootView.findViewById(R.id.btnCreate2).setOnClickListener(v -> handleCreateLogo());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so designs or images saved on other screens show
        // up without restarting.
        handleResetData();
    }

    public void setupRecycleView() {
        // Fetches the templates the database handler returns for the "USER" key, replacing any
        // earlier list.
        templateList = DatabaseHandler.getDbHandler(getActivity()).getTemplateListDes("USER");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This grid manager replaces the linear one set just before it, so only the 3-column grid
        // takes effect.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recycler_adapter = new MyPosterAdapter(getActivity(),templateList);
        recyclerView.setAdapter(recycler_adapter);
        // An empty result shows the placeholder and hides the grid; any entries hide the
        // placeholder.
        if (templateList.size() != 0 && templateList.size() > 0) {
            lineEmtyDesign.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            lineEmtyDesign.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }
    public void setUpRecycleViewImageFinal() {
        // The folder is created if it is missing. listFiles still returns null if the path is not
        // a directory or cannot be read, and that case is handled as empty.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Logo Maker");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File[] listFile = folder.listFiles();
        imgPaths = new ArrayList<>();
        if ((listFile == null) || (listFile.length <= 0)) {
            lineEmtyFinalLogo.setVisibility(View.VISIBLE);
            re_finallogo.setVisibility(View.GONE);
        } else {
            lineEmtyFinalLogo.setVisibility(View.GONE);
            re_finallogo.setVisibility(View.VISIBLE);
            // Every entry in the folder is listed, whatever its type, in the order listFiles
            // returns them.
            for (File file : listFile) {
                // The path is rebuilt as DCIM root + "/Logo Maker/" + file name, for example
                // ".../DCIM/Logo Maker/logo1.png".
                String AbsolutePath = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Logo Maker");
                String name = file.getName();
                imgPaths.add(AbsolutePath + "/" + name);
            }
        }

        re_finallogo.setLayoutManager(new LinearLayoutManager(getActivity()));
        re_finallogo.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // An adapter is set even when the list is empty, so stale entries from an earlier refresh
        // are cleared.
        logoFinalAdapter = new LogoFinalAdapter(getContext(), imgPaths);
        re_finallogo.setAdapter(logoFinalAdapter);
    }

    /**
     * Works only while hosted by HomeActivity; any other host makes the cast throw. It switches
     * that activity's pager to page 0.
     */
    public void handleCreateLogo() {
        ((HomeActivity)getActivity()).vpMain.setCurrentItem(0);
    }

    /**
     * Refreshes the designs tab first, then the image files tab.
     */
    public void handleResetData() {
        setupRecycleView();
        setUpRecycleViewImageFinal();
    }
}
