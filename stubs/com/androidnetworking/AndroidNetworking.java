// Stand-in for the Fast Android Networking library, which no registry here serves: only the file
// download the app calls (download(url, dir, name)...startDownload(listener)), done for real over
// HttpURLConnection on a background thread, with the listener called back on the main thread.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
