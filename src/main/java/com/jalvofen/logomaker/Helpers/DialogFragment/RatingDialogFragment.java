/*
 * A fragment that only triggers LibHelper's rating dialog. show adds it under a fixed tag, and
 * onCreate turns off its own dialog, opens LibHelper's dialog for the host activity and removes
 * itself.
 */
package com.jalvofen.logomaker.Helpers.DialogFragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jalvofen.logomaker.Helpers.LibHelper;

/**
 * Opens LibHelper's rating dialog over the activity it is added to, then removes itself.
 */
public class RatingDialogFragment extends DialogFragment {

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "RatingDialogFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No dialog of its own is built, so the only dialog the user sees is LibHelper's.
        setShowsDialog(false);
        LibHelper.instance().handleShowdialog(requireActivity());
        dismissAllowingStateLoss();
    }
}
