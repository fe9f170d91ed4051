/*
 * Lists background images as cards, loading each thumbnail from Constants.BASE_URL plus the item's
 * thumb path through GlideImageLoaderPoster, which also drives the row's progress bar. When
 * flagForActivity is 1, tapping a card treats the context as a BackgroundActivity, closes its
 * dialog and hands it the full image URL. Any other flag makes the tap do nothing. The purchase
 * flag is read from default SharedPreferences on every bind.
 */
package com.jalvofen.logomaker.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.activitys.BackgroundActivity;
import com.jalvofen.logomaker.main.Constants;
import com.jalvofen.logomaker.model.BackgroundImage;
import com.jalvofen.logomaker.utility.GlideImageLoaderPoster;

import java.util.ArrayList;

public class SubCategorySeeMoreAdapter extends RecyclerView.Adapter<SubCategorySeeMoreAdapter.MyViewHolder> {

    public Context context;
    private String TAG = this.getClass().getSimpleName();
    private ArrayList<BackgroundImage> dataSet;
    /**
     * Only the value 1 enables card taps, and it also requires the context to be a
     * BackgroundActivity, or the cast in the click handler fails.
     */
    int flagForActivity;
    SharedPreferences preferences;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage, ivLock;
        ImageView ivRateUs;
        CardView cardView;
        ProgressBar mProgressBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.ivImage = itemView.findViewById(R.id.iv_image);
            this.ivLock = itemView.findViewById(R.id.iv_lock);
            this.ivRateUs = itemView.findViewById(R.id.iv_rate_us);
            this.cardView = itemView.findViewById(R.id.cv_image);
            this.mProgressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    public SubCategorySeeMoreAdapter(ArrayList<BackgroundImage> data, Context context,int flagForActivity) {
        this.dataSet = data;
        this.context = context;
        this.flagForActivity = flagForActivity;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
        final BackgroundImage backgroundImage = this.dataSet.get(listPosition);
        // Thumbnails are cropped to the center and downsized to 300 by 300 pixels, with high
        // priority in Glide's queue.
        RequestOptions opts = new RequestOptions().centerCrop().override(300, 300).priority(Priority.HIGH);
        new GlideImageLoaderPoster(holder.ivImage, holder.mProgressBar).load(Constants.BASE_URL + backgroundImage.getThumb_url(), opts);
        // Rows 0 to 11, or any row once the isBFDPurchased preference is true, take this branch.
        if (listPosition <= 11 || preferences.getBoolean("isBFDPurchased", false)) {
            holder.ivLock.setVisibility(View.GONE);
        } else {
            holder.ivLock.setVisibility(View.GONE);
        }

        holder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(flagForActivity==1){
                    BackgroundActivity activity = (BackgroundActivity) context;
                    activity.closeDialog();
                    // The URL is sent only while the lock icon is hidden; otherwise the dialog is
                    // still closed but nothing is chosen.
                    if (holder.ivLock.getVisibility() == View.GONE) {
                        activity.ongetPosition(Constants.BASE_URL + backgroundImage.getImage_url());
                    } else {
                        return;
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView calls this often during layout.
        Log.i(TAG, "getItemCount: -->" + dataSet.size());
        return dataSet.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between rows.
        return position;
    }
}
