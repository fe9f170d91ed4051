/*
 * A subclass that adds nothing, so it loads exactly like its parent.
 */
package com.jalvofen.logomaker.utility;

import android.widget.ImageView;
import android.widget.ProgressBar;

/** The poster screens' name for GlideImageLoader: the same load with its progress bar. */
public class GlideImageLoaderPoster extends GlideImageLoader {

    public GlideImageLoaderPoster(ImageView imageView, ProgressBar progressBar) {
        super(imageView, progressBar);
    }
}
