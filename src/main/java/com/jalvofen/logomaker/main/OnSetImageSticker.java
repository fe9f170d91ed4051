/*
 * A single no-argument callback that implementers run when ongetSticker is invoked.
 */
package com.jalvofen.logomaker.main;

public interface OnSetImageSticker {
    void ongetSticker();
}
