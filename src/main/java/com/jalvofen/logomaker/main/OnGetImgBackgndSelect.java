/*
 * A callback that receives an int position and a path string for a selection.
 */
package com.jalvofen.logomaker.main;

public interface OnGetImgBackgndSelect {
    void ongetPosition(int pos, String path);
}
