/*
 * A fragment type whose static list outlives every instance and is shared by all callers.
 */
package com.jalvofen.logomaker.main;

import androidx.fragment.app.Fragment;

import com.jalvofen.logomaker.model.BackgroundImage;

import java.util.ArrayList;

/**
 * Holds the background thumbnails shared between screens; BackgroundActivity reads the list.
 */
public class FragmentBackImage extends Fragment {
    /**
     * Static, so it lasts for the whole process and is never cleared here.
     */
    public static ArrayList<BackgroundImage> thumbnails = new ArrayList<>();
}
