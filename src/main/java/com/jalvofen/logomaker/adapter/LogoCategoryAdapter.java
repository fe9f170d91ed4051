/*
 * Lists category names and highlights the selected one, which starts as the first. Tapping a row
 * reports its position to mSingleCallback, then moves the highlight by refreshing the old and new
 * rows. setItemClickCallback must be called before any tap.
 */
package com.jalvofen.logomaker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.main.OnClickCallback;

import java.util.ArrayList;

public class LogoCategoryAdapter extends RecyclerView.Adapter<LogoCategoryAdapter.ViewHolder> {
    public OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;
    Activity context;
    String[] title;
    /**
     * Index of the highlighted row; 0 makes the first category selected before any tap.
     */
    int selected_position = 0;


    public LogoCategoryAdapter(Activity context, String[] title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public LogoCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.logolistrow, parent, false));
        // Each position is its own view type (see getItemViewType), and the parent's id is set to
        // the position of the row being created.
        parent.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return title.length;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {


        // Both branches set the same text; only the colour shows the selection.
        if (selected_position == position) {
            viewHolder.name.setText(title[position]);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.textcolorcontroller));
        } else {
            viewHolder.name.setText(title[position]);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.textcolorcontrollerunselect));
        }

        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the tap before the highlight moves, passing an empty string where other
                // adapters pass a path.
                LogoCategoryAdapter.this.mSingleCallback.onClickCallBack(null, position, "", context);
                // Refreshing the old row and then the new one leaves exactly one highlighted;
                // tapping the selected row refreshes it twice.
                notifyItemChanged(selected_position);
                selected_position = position;
                notifyItemChanged(selected_position);

            }
        });
    }


    /**
     * Sets the item click callback.
     *
     * @param callback The instance.
     */
    public void setItemClickCallback(OnClickCallback callback) {
        mSingleCallback = callback;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout layout;

        public ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.name);
            layout = v.findViewById(R.id.lay);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
