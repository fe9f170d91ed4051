/*
 * Binds categories to single-TextView rows and passes a tapped row's category id to the host
 * activity's filterCatName. The list is kept by reference as passed in, so changes to it appear
 * only after the caller notifies the adapter.
 */
package com.jalvofen.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.main.LogoCatActivity;
import com.jalvofen.logomaker.model.PosterData;

import java.util.ArrayList;

/** LogoCatActivity's category filter list; a tap filters the posters by that category. */
public class CategoriesFilterAdapter extends RecyclerView.Adapter<CategoriesFilterAdapter.ViewHolder> {
    ArrayList<PosterData> categories;
    Context context;

    public CategoriesFilterAdapter(ArrayList<PosterData> categories, Context context) {
        this.categories = categories;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cat_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PosterData category = categories.get(position);
        holder.name.setText(category.getCat_name());
        // The listener is replaced on every bind, so a recycled row reports its current category.
        // The context is cast to LogoCatActivity on each tap, so any other host throws
        // ClassCastException.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LogoCatActivity) context).filterCatName(category.getCat_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must itself be a TextView, since the whole row view is cast
            // to one.
            name = (TextView) itemView;
        }
    }
}
