/*
 * A callback that receives an int position plus x and y passed as strings.
 */
package com.jalvofen.logomaker.main;

public interface OnGetImageOnTouch {
    void ongetPosition(int pos, String x, String y);
}
