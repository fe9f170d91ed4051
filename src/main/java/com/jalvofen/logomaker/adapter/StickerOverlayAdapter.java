/*
 * Shows an array of drawable resource ids as a recycler list and marks one chosen row with an
 * overlay image. Each image loads through Glide with a placeholder and an error image. A tap on a
 * row stores its position and redraws only the old and new rows, so the marker moves without
 * rebinding the whole list. setSelected and addNewImage change the selection or the array from
 * outside and redraw every row.
 */
package com.jalvofen.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalvofen.logomaker.R;

public class StickerOverlayAdapter extends RecyclerView.Adapter<StickerOverlayAdapter.ViewHolder> {
    Context context;
    /**
     * Index of the marked row. Starting at 500 means no row of a shorter array shows the marker
     * until a tap or setSelected.
     */
    int selected_position = 500;
    int[] imageIds;

    public StickerOverlayAdapter(Context c, int[] imageIds) {
        this.context = c;
        this.imageIds = imageIds;

    }

    /**
     * Replaces the whole array and redraws everything. The selected index is kept, so it may now
     * point at a different image or past the end.
     */
    public void addNewImage(int[] imageIds) {
        this.imageIds = imageIds;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    @Override
    public void onBindViewHolder(StickerOverlayAdapter.ViewHolder holder, final int position) {
        // thumbnail(0.1f) first shows a tenth-size version of the same resource while the full
        // image decodes.
        Glide.with(this.context).load(this.imageIds[position]).thumbnail(0.1f).apply(new RequestOptions().dontAnimate().centerCrop()
                .placeholder(R.drawable.no_image).error(R.drawable.no_image)).into(holder.imageView);

        if (this.selected_position == position) {
            // INVISIBLE rather than GONE, so the marker keeps its space in the layout.
            holder.viewImage.setVisibility(View.VISIBLE);
        } else {
            holder.viewImage.setVisibility(View.INVISIBLE);
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The old row is redrawn first so its marker hides, then the index moves and the
                // new row is redrawn showing it.
                StickerOverlayAdapter.this.notifyItemChanged(StickerOverlayAdapter.this.selected_position);
                StickerOverlayAdapter.this.selected_position = position;
                StickerOverlayAdapter.this.notifyItemChanged(StickerOverlayAdapter.this.selected_position);
            }
        });
    }

    public void setSelected(int position) {
        this.selected_position = position;
        notifyDataSetChanged();
    }

    public StickerOverlayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StickerOverlayAdapter.ViewHolder holder = new StickerOverlayAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_adapter, parent, false));
        parent.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return holder;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives each row its own view type, so a holder is only reused for the
     * same index.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView viewImage;
        LinearLayout layout;

        public ViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.item_image);
            this.viewImage = (ImageView) view.findViewById(R.id.view_image);
            this.layout = (LinearLayout) view.findViewById(R.id.lay);
        }
    }
}
