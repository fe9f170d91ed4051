/*
 * Swatches are plain views built in code rather than inflated. Each is squared in onMeasure and
 * coloured in onBindViewHolder. The colour array and the host activity are the only state, both
 * kept as passed in.
 */
package com.jalvofen.logomaker.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.activitys.BackgroundActivity;

/**
 * The colour grid of BackgroundActivity's colour dialog: one square swatch per colour string. A tap
 * closes the dialog and hands the colour and its index in the list to the activity.
 */
public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.ViewHolder> {

    private String[] colors;
    private BackgroundActivity activity;
    int flagForActivity;

    public ColorListAdapter(String[] colors, BackgroundActivity activity, int flagForActivity) {
        this.colors = colors;
        this.activity = activity;
        this.flagForActivity = flagForActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Square cells: the height follows the column width.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        // Four density-independent pixels in pixels, for example 8 px at density 2.0, truncated by
        // the int cast.
        int margin = (int) (4 * parent.getResources().getDisplayMetrics().density);
        // A MATCH_PARENT width lets the grid column set the width, which onMeasure then copies
        // into the height.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        swatch.setLayoutParams(params);
        return new ViewHolder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so every
        // entry must be a colour such as "#RRGGBB"; the error would surface here during binding.
        final int color = Color.parseColor(colors[position]);
        holder.itemView.setBackgroundColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; it stays correct as long as the
                // array does not change after binding.
                activity.closeColorDialog();
                activity.updateColor(color, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
