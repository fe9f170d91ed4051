/*
 * Starts the app-wide services in onCreate and keeps a static reference to itself, which
 * getInstance returns; it is null until onCreate runs. The Volley queue is created on first use
 * and shared by all requests.
 */
package com.jalvofen.logomaker;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvofen.logomaker.Helpers.PreferenceApp;
import com.jalvofen.logomaker.main.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import unnamed.ConfigLoader;
import unnamed.AdConstants;

/**
 * The app's Application: the Volley queue, the image loader, the open count and the remote ad
 * config are started here once at launch.
 */
public class applicationMyapp extends Application {
    /** The setting that names the app's server; every base URL derives from it. */
    public static final String SERVER_SETTING = "logomaker.server";
    public static final String TAG = applicationMyapp.class.getSimpleName();
    private static applicationMyapp mInstance;
    private RequestQueue mRequestQueue;
    public boolean isHome = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Reads the JVM system property and falls back to a local address when it is unset.
        String server = System.getProperty(SERVER_SETTING, "http://localhost:8080");
        Constants.useServer(server);
        // The config base is the server plus "/config/", assigned before scheduleFetch is called
        // below.
        AdConstants.CONFIG_URL_BASE = server + "/config/";
        // Universal Image Loader must be initialised before any display call, which otherwise
        // throws.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        PreferenceApp.getInstance().saveOpenApp();
        ConfigLoader.getInstance().scheduleFetch(this);
    }

    public static synchronized applicationMyapp getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Built on the application context, so the queue holds no activity.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so untagged requests can still be cancelled
        // together by passing TAG to cancelPendingRequests.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Nothing to cancel when no request has created the queue yet.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
