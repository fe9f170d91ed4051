// Stand-in for the Fast Android Networking library's download callback (the library is not served
// here); both methods run on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError anError);
}
