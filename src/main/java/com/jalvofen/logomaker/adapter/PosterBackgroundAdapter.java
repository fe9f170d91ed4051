/*
 * Fills a GridView-style list of background thumbnails, each loaded by Glide from a URL built from
 * Constants.BASE_IMAGE, the "background/" folder, and the item's thumb_url. Row views are
 * recycled, with a ViewHolder kept in each view's tag so the child lookups run only once per
 * inflated view.
 */
package com.jalvofen.logomaker.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.main.Constants;
import com.jalvofen.logomaker.model.BackgroundImage;
import com.jalvofen.logomaker.utility.CustomSquareFrameLayout;
import com.jalvofen.logomaker.utility.CustomSquareImageView;

import java.util.ArrayList;

public class PosterBackgroundAdapter extends BaseAdapter {
    ArrayList<BackgroundImage> backgroundImages = new ArrayList<>();
    SharedPreferences prefs;
    LayoutInflater inflater;

    private Context mContext;


    public PosterBackgroundAdapter(Context context, ArrayList<BackgroundImage> backgroundImages, SharedPreferences prefs) {
        this.mContext = context;
        this.backgroundImages = backgroundImages;
        this.prefs = prefs;
        inflater = LayoutInflater.from(context);

    }

    public int getCount() {
        return backgroundImages.size();
    }

    /**
     * Returns null for every position, and getItemId returns 0 for every position, so callers must
     * index backgroundImages themselves to find the tapped item.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        PosterBackgroundAdapter.ViewHolder holder;

        // A null convertView means no view is available for reuse. A new one is inflated and its
        // holder is stored as the tag; otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.picker_grid_item_gallery_thumbnail, null);
            holder = new PosterBackgroundAdapter.ViewHolder();

            holder.root = convertView
                    .findViewById(R.id.root);
            holder.mThumbnail = convertView
                    .findViewById(R.id.thumbnail_image);
            holder.img_lock = convertView
                    .findViewById(R.id.img_lock);
            convertView.setTag(holder);

        } else {
            holder = (PosterBackgroundAdapter.ViewHolder) convertView.getTag();
        }

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH);


        // For a thumb_url of "a.jpg" the request URL is BASE_IMAGE + "background/a.jpg".
        // thumbnail(0.1f) first shows a copy at one tenth of the size while the full image loads.
        Glide
                .with(mContext)
                .load(Constants.BASE_IMAGE + "background/" + backgroundImages.get(position).getThumb_url())
                .thumbnail(0.1f)
                .apply(requestOptions)
                .into(holder.mThumbnail);


        return convertView;
    }

    public class ViewHolder {
        CustomSquareImageView mThumbnail;
        CustomSquareFrameLayout root;
        ImageView img_lock;
    }


}
