/*
 * Callback carrying a chosen position, a type code and a path.
 */
package com.jalvofen.logomaker.main;

public interface GetSnapListener {
    void onSnapFilter(int position, int type, String path);
}
