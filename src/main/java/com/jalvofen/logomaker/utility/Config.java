/*
 * Reports whether a network is connected, and lists the bundled shape images as asset URLs that an
 * image loader can read.
 */
package com.jalvofen.logomaker.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Network check and the shape images (the "shapes" asset folder) of the shapes tab.
 */
public class Config {

    public static boolean isNetworkAvailableContex(Context context) {
        // No active network gives null, which counts as unavailable.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Glide-loadable addresses of the shape images. */
    public static ArrayList<String> getShapeUrls(Context context) {
        ArrayList<String> urls = new ArrayList<>();
        try {
            // Names come without a folder prefix, so each one is joined to the asset URL prefix,
            // in the order the asset manager lists them.
            for (String name : context.getAssets().list("shapes")) {
                urls.add("file:///android_asset/shapes/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return urls;
    }
}
