/*
 * Lists preset logo sizes, each with a picture loaded by Glide, its name and a "(width x height)"
 * label. Tapping a row passes its position, width and height to
 * BackgroundActivity.SizeSelctionColor. The context given to the constructor must therefore be a
 * BackgroundActivity, or the cast fails on click.
 */
package com.jalvofen.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.activitys.BackgroundActivity;
import com.jalvofen.logomaker.model.LogoSize;

public class LogoColorSizeAdapter extends RecyclerView.Adapter<LogoColorSizeAdapter.ViewHolder> {

    public Context context;
    public LogoSize[] logoSizes;
    private int size;

    public LogoColorSizeAdapter(Context context, LogoSize[] logoSizes, int size) {
        this.context = context;
        this.logoSizes = logoSizes;
        this.size = size;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_logo_size, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final LogoSize logoSize = logoSizes[position];
        // Glide loads the preset's res value into the row's image.
        Glide.with(context).load(logoSize.res).into(holder.imageView);

        // Builds the size label; for example, width 500 and height 300 give "(500x300)".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("(");
        stringBuilder.append(logoSize.width);
        stringBuilder.append("x");
        stringBuilder.append(logoSize.height);
        stringBuilder.append(")");

        holder.txtName.setText(logoSize.name);
        holder.txtSize.setText(new String(stringBuilder));
        // The listener captures the position and preset at bind time.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BackgroundActivity) context).SizeSelctionColor(position, logoSize.width, logoSize.height);
            }
        });

    }

    @Override
    public int getItemCount() {
        return logoSizes.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView txtSize;
        ImageView imageView;
        LinearLayout linearLayout;

        ViewHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.frame);
            imageView = view.findViewById(R.id.image_view_image_select);
            txtName = view.findViewById(R.id.txtName);
            txtSize = view.findViewById(R.id.txtSize);
        }


    }
}
