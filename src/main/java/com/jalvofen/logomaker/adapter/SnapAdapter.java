/*
 * Rows are collected through addSnap and bound into the holder and item_snap layout that
 * PosterSnapAdapter defines, so both adapters depend on the same view ids. Each bind gives the
 * inner list a new layout manager and adapter, so a recycled row never shows a previous snap.
 */
package com.jalvofen.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.activitys.BackgroundActivity;
import com.jalvofen.logomaker.model.Snap;

import java.util.ArrayList;

/**
 * BackgroundActivity's rows of background thumbnails (one Snap per category). The thumbnails are a
 * SubCategorySeeMoreAdapter with the given flag, in PosterSnapAdapter's row; "see more" opens BackgroundActivity's grid dialog.
 */
public class SnapAdapter extends RecyclerView.Adapter<PosterSnapAdapter.ViewHolder> {
    Context context;
    int flagForActivity;
    /**
     * Starts empty and grows only through addSnap.
     */
    ArrayList<Snap> snaps = new ArrayList<>();

    public SnapAdapter(Context context, int flagForActivity) {
        this.context = context;
        this.flagForActivity = flagForActivity;
    }

    /**
     * Appends without notifying, so snaps added after the adapter is attached appear only once the
     * caller calls a notify method.
     */
    public void addSnap(Snap snap) {
        snaps.add(snap);
    }

    @NonNull
    @Override
    public PosterSnapAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PosterSnapAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_snap, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PosterSnapAdapter.ViewHolder holder, int position) {
        final Snap snap = snaps.get(position);
        holder.title.setText(snap.getText());
        // The thumbnails' layout fills its parent, so each is given a third of the row's width.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            // RecyclerView calls checkLayoutParams whenever it checks a child's params, so setting
            // the width here resizes every child; a 900 px row gives 300 px thumbnails. Returning
            // true keeps the existing params object.
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                lp.width = getWidth() / 3;
                return true;
            }
        });
        holder.recyclerView.setAdapter(new SubCategorySeeMoreAdapter(snap.getList(), context, flagForActivity));
        // The context is cast to BackgroundActivity on each tap, so any other host throws
        // ClassCastException.
        holder.seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BackgroundActivity) context).itemClickSeeMoreAdapter(snap.getList(), snap.getText());
            }
        });
    }

    @Override
    public int getItemCount() {
        return snaps.size();
    }
}
