/*
 * Two nested adapters: the outer one binds a titled row per Snap1 and gives its inner RecyclerView
 * a horizontal LinearLayoutManager and a new ThumbAdapter; the inner one binds that snap's
 * PosterThumbFull list. Both kinds of tap go to the host by checking for HomeActivity and
 * otherwise casting to LogoCatActivity, so the context must be one of those two. openPoster and
 * loadThumb are package-private static helpers, so SeeMorePosterListAdapter uses the same dispatch
 * and image options. ViewHolder is public so SnapAdapter can reuse the row layout.
 */
package com.jalvofen.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.activitys.HomeActivity;
import com.jalvofen.logomaker.main.LogoCatActivity;
import com.jalvofen.logomaker.model.PosterThumbFull;
import com.jalvofen.logomaker.model.Snap1;
import com.jalvofen.logomaker.utility.GlideImageLoader;

import java.util.ArrayList;

/**
 * Rows of poster thumbnails (one Snap1 per category) for HomeActivity's templates page and
 * LogoCatActivity. A thumbnail opens the poster, "see more" opens the host's grid dialog.
 */
public class PosterSnapAdapter extends RecyclerView.Adapter<PosterSnapAdapter.ViewHolder> {
    Context context;
    ArrayList<Object> snaps;

    public PosterSnapAdapter(Context context, ArrayList<Object> snaps) {
        this.context = context;
        this.snaps = snaps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_snap, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is typed Object, so every element must be a Snap1 or this cast throws
        // ClassCastException.
        final Snap1 snap = (Snap1) snaps.get(position);
        holder.title.setText(snap.getText());
        // A fresh layout manager and adapter are set on every bind, so a recycled row shows the
        // new snap's thumbnails rather than the previous row's.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setAdapter(new ThumbAdapter(snap));
        holder.seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any context that is not a HomeActivity is cast to LogoCatActivity, which throws
                // ClassCastException for a third kind of host.
                if (context instanceof HomeActivity) {
                    ((HomeActivity) context).itemClickSeeMoreAdapter(snap.getList(), snap.getCat_id(), snap.getText(), snap.getRatio());
                } else {
                    ((LogoCatActivity) context).itemClickSeeMoreAdapter(snap.getList(), snap.getCat_id(), snap.getText(), snap.getRatio());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return snaps.size();
    }

    /** Opens a poster in the host, which is HomeActivity or LogoCatActivity. */
    static void openPoster(Context context, int posId, int catId) {
        // Same host dispatch as the see-more click, shared by ThumbAdapter and
        // SeeMorePosterListAdapter.
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).openPosterActivity(posId, catId);
        } else {
            ((LogoCatActivity) context).openPosterActivity(posId, catId);
        }
    }

    /**
     * Crops to fill the view and shows placeholder while loading and ic_pic_error on failure, at
     * high request priority. The progress bar is passed to GlideImageLoader together with the
     * image view.
     */
    static void loadThumb(ImageView imageView, ProgressBar progressBar, String url) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.ic_pic_error)
                .priority(Priority.HIGH);
        new GlideImageLoader(imageView, progressBar).load(url, requestOptions);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView seeMore;
        RecyclerView recyclerView;

        /**
         * The item_snap layout must contain these three ids, because SnapAdapter binds through
         * this same holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_snap_title);
            seeMore = itemView.findViewById(R.id.tv_see_more);
            recyclerView = itemView.findViewById(R.id.rv_snap);
        }
    }

    /** The horizontal thumbnails of one row. */
    class ThumbAdapter extends RecyclerView.Adapter<ThumbAdapter.ThumbHolder> {
        final Snap1 snap;

        ThumbAdapter(Snap1 snap) {
            this.snap = snap;
        }

        @NonNull
        @Override
        public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ThumbHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_thumb, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
            // position indexes the snap's list directly, and getItemCount reads the same list, so
            // the two stay in step.
            final PosterThumbFull poster = snap.getList().get(position);
            loadThumb(holder.imageView, holder.progressBar, poster.getPost_thumb());
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context is the outer adapter's field, reachable because ThumbAdapter is an
                    // inner class. The category id comes from the row's snap, not from the poster.
                    openPoster(context, poster.getPost_id(), snap.getCat_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            return snap.getList().size();
        }

        class ThumbHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ProgressBar progressBar;

            ThumbHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.iv_image);
                progressBar = itemView.findViewById(R.id.progressBar1);
            }
        }
    }
}
