/*
 * Shows saved logo images from file paths, loaded with Glide. Tapping an image hands its path to
 * HomeActivity.cickItemFinalLogo, and the delete button calls HomeActivity.showDialogDelete with
 * that path. The context must be a HomeActivity for either click to work.
 */
package com.jalvofen.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.activitys.HomeActivity;

import java.util.ArrayList;

public class LogoFinalAdapter extends RecyclerView.Adapter<LogoFinalAdapter.ViewHolder> {
    Context context;
    /**
     * The empty list is replaced by the constructor argument, which may be null.
     */
    public ArrayList<String> imgPaths = new ArrayList<>();

    public LogoFinalAdapter(Context context, ArrayList<String> imgPaths) {
        this.context = context;
        this.imgPaths = imgPaths;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_pos_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Glide loads each entry as a path string.
        Glide.with(this.context).load(this.imgPaths.get(position)).into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((HomeActivity) context).cickItemFinalLogo(imgPaths.get(position));

            }
        });

        // Passes false and 0 together with the path; what they mean is decided by HomeActivity.
        holder.btnDelete.setOnClickListener(view -> ((HomeActivity) context).showDialogDelete(false, 0, imgPaths.get(position)));
    }




    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if (this.imgPaths != null) {
            return this.imgPaths.size();
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout btnDelete;
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.kenBurnsView);
            this.btnDelete = view.findViewById(R.id.iv_delete);
        }
    }
}
