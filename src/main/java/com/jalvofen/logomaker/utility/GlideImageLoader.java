/*
 * Starts a Glide request for a URL into an image view and ties a progress bar to it. The bar is
 * shown before the request begins and hidden by the request listener on either success or failure.
 * Two subclasses of this loader share the same behavior.
 */
package com.jalvofen.logomaker.utility;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/** Loads an image URL into an ImageView with Glide, showing the progress bar until it ends. */
public class GlideImageLoader {
    private final ImageView mImageView;
    private final ProgressBar mProgressBar;

    public GlideImageLoader(ImageView imageView, ProgressBar progressBar) {
        this.mImageView = imageView;
        this.mProgressBar = progressBar;
    }

    public void load(String url, RequestOptions options) {
        // The bar is shown before Glide starts, so even a result that comes straight from memory
        // hides it again.
        onConnecting();
        Glide.with(mImageView.getContext()).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                onFinished();
                // Returning false lets Glide go on with its normal failure handling, such as
                // showing an error image set in the options.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                onFinished();
                // Returning false lets Glide place the drawable into the view itself.
                return false;
            }
        }).into(mImageView);
    }

    private void onConnecting() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void onFinished() {
        mProgressBar.setVisibility(View.GONE);
    }
}
