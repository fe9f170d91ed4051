/*
 * Binds a flat list of one category's posters, loading thumbnails through
 * PosterSnapAdapter.loadThumb so they look like the rows. A tap opens the poster through
 * PosterSnapAdapter.openPoster with the adapter's single catId, then closes the host's dialog. The
 * host must be HomeActivity or LogoCatActivity, since any other context fails the cast in the
 * click.
 */
package com.jalvofen.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.activitys.HomeActivity;
import com.jalvofen.logomaker.main.LogoCatActivity;
import com.jalvofen.logomaker.model.PosterThumbFull;

import java.util.ArrayList;

/**
 * The "see more" grid of one category's posters (HomeActivity or LogoCatActivity); a tap opens the
 * poster and closes the host's dialog.
 */
public class SeeMorePosterListAdapter extends RecyclerView.Adapter<SeeMorePosterListAdapter.ViewHolder> {
    int catId;
    ArrayList<Object> posters;
    String ratio;
    Context context;

    public SeeMorePosterListAdapter(int catId, ArrayList<Object> posters, String ratio, Context context) {
        this.catId = catId;
        this.posters = posters;
        this.ratio = ratio;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_see_more_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Elements are stored as Object, so each must be a PosterThumbFull or the cast throws
        // ClassCastException.
        final PosterThumbFull poster = (PosterThumbFull) posters.get(position);
        PosterSnapAdapter.loadThumb(holder.imageView, holder.progressBar, poster.getPost_thumb());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster opens before the dialog closes, and both calls go to the same host,
                // chosen again by instanceof.
                PosterSnapAdapter.openPoster(context, poster.getPost_id(), catId);
                if (context instanceof HomeActivity) {
                    ((HomeActivity) context).closeDialog();
                } else {
                    ((LogoCatActivity) context).closeDialog();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return posters.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;

        /**
         * item_see_more_poster must contain iv_image and progressBar1; otherwise these fields stay
         * null and binding fails.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }
}
