/*
 * Lists poster categories in a RecyclerView, each row showing a Glide-loaded thumbnail from
 * thumb_img and the category name. A tap anywhere on the row's RelativeLayout passes that
 * category's id to the host, which is cast to LogoCatActivity, so the Context must be that
 * activity.
 */
package com.jalvofen.logomaker.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.main.LogoCatActivity;
import com.jalvofen.logomaker.model.PosterData;

import java.util.ArrayList;

public class PosterCategoryAdapter extends RecyclerView.Adapter<PosterCategoryAdapter.ViewHolder> {

    ArrayList<PosterData> posterDatas = new ArrayList<>();
    Context context;

    public PosterCategoryAdapter(Context context, ArrayList<PosterData> posterDatas) {
        this.context = context;
        this.posterDatas = posterDatas;
    }

    @NonNull
    @Override
    public PosterCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pos_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Logs each thumbnail URL at error level on every bind, including rebinds while scrolling.
        Log.e("imgUrl", "===" + posterDatas.get(position).getThumb_img());

        Glide.with(context).load(posterDatas.get(position).getThumb_img()).into(holder.imageView);
        holder.textView.setText(posterDatas.get(position).getCat_name());

        // The listener reads the category id by the position captured at bind time, from the same
        // list the row was drawn from.
        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LogoCatActivity) context).openCategory(posterDatas.get(position).getCat_id());
            }
        });
    }


    @Override
    public int getItemCount() {
        return posterDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        RelativeLayout relative;

        /**
         * R.id.relative is the row's clickable container, and R.id.kenBurnsView holds the
         * thumbnail.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.kenBurnsView);
            textView = itemView.findViewById(R.id.text);
            relative = itemView.findViewById(R.id.relative);
        }
    }
}
