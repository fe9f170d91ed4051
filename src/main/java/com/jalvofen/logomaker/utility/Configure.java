/*
 * Returns the app's private internal files folder.
 */
package com.jalvofen.logomaker.utility;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own files (HighImage looks for fonts under its "font/" folder).
 */
public class Configure {

    public static File GetFileDir(Context context) {
        return context.getFilesDir();
    }
}
