/*
 * Binds an array of LogoSize entries into RecyclerView rows, each showing a Glide-loaded image
 * from the entry's resource id, its name, and its dimensions. The Context given to the constructor
 * is used both for Glide and as the click target, so it has to be one of the two activity types
 * the click handler casts to.
 */
package com.jalvofen.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.activitys.BackgroundActivity;
import com.jalvofen.logomaker.main.SelectTumbSizeActivity;
import com.jalvofen.logomaker.model.LogoSize;

/**
 * Lists the selectable logo sizes. A row click goes to SelectTumbSizeActivity's getThumbSize when
 * that is the host, else to BackgroundActivity's SizeSelction.
 */
public class LogoSizeAdapter extends RecyclerView.Adapter<LogoSizeAdapter.ViewHolder> {

    public LogoSize[] logoSizes;
    public Context context;

    private int size;


    public LogoSizeAdapter(Context context, LogoSize[] logoSizes, int size) {
        this.context = context;
        this.logoSizes = logoSizes;
        this.size = size;
    }

    @Override
    public LogoSizeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_logo_size, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LogoSizeAdapter.ViewHolder viewHolder, final int position) {
        final LogoSize logoSize = logoSizes[position];
        // The resource id is boxed to an Integer so Glide resolves it as an Android resource id
        // rather than as some other model type.
        Glide.with(context).load(Integer.valueOf(logoSize.res)).into(viewHolder.imageView);

        // Builds the size label, e.g. width 512 and height 256 give "(512x256)".
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        builder.append(logoSize.width);
        builder.append("x");
        builder.append(logoSize.height);
        builder.append(")");

        viewHolder.txtName.setText(logoSize.name);
        viewHolder.txtSize.setText(new String(builder));

        // Passes the bound position and the row's dimensions.
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check comes first because any host that is not
                // SelectTumbSizeActivity is cast straight to BackgroundActivity, and that cast
                // throws ClassCastException for any other activity.
                if (context instanceof SelectTumbSizeActivity) {
                    ((SelectTumbSizeActivity) context).getThumbSize(position, logoSize.width, logoSize.height);
                    return;
                }
               ((BackgroundActivity) context).SizeSelction(position, logoSize.width, logoSize.height);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the array length, so the array must be non-null when the RecyclerView
        // first asks.
        return logoSizes.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout linearLayout;
        TextView txtName;
        TextView txtSize;


        ViewHolder(View view) {
            super(view);
            // R.id.frame is the container that receives the row click.
            linearLayout = view.findViewById(R.id.frame);
            imageView = view.findViewById(R.id.image_view_image_select);
            txtName = view.findViewById(R.id.txtName);
            txtSize = view.findViewById(R.id.txtSize);

        }
    }
}
