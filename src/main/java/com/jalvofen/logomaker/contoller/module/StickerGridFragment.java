/*
 * A Fragment whose onCreateView returns the view field, which this class never assigns, so the
 * value returned is null.
 */
package com.jalvofen.logomaker.contoller.module;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class StickerGridFragment extends Fragment {

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }
}
