/*
 * Shows the user's saved templates as a grid of thumbnails, choosing how to load each one from the
 * text of its thumbnail URI. A URI containing "thumb" is loaded by Glide as a file, while one
 * containing "raw" is deserialized from disk as a BitmapDataObject whose byte array is handed to
 * Glide. Taps on the image or the delete area are forwarded with the template id to the
 * HomeActivity host. After a deletion the host can call removeAt to drop the row.
 */
package com.jalvofen.logomaker.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.activitys.HomeActivity;
import com.jalvofen.logomaker.create.BitmapDataObject;
import com.jalvofen.logomaker.create.TemplateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class MyPosterAdapter extends RecyclerView.Adapter<MyPosterAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, replacing the default empty list in the constructor, so
     * removeAt changes the caller's list too.
     */
    public ArrayList<TemplateInfo> templateList = new ArrayList<>();
    Context context;
    ProgressBar mProgressBar;

    public MyPosterAdapter(Context context, ArrayList<TemplateInfo> templateList) {
        this.context = context;
        this.templateList = templateList;
        mProgressBar = new ProgressBar(context);
    }

    @NonNull
    @Override
    public MyPosterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pos_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Shared by both loading branches: a placeholder shows while loading and ic_pic_error
        // replaces it if the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.ic_pic_error)
                .priority(Priority.HIGH);

        try {
            // "thumb" is tested before "raw", so a URI containing both takes the file branch. A
            // URI containing neither starts no load for this row.
            if (templateList.get(position).getTHUMB_URI().contains("thumb")) {
                Glide.with(context)
                        .load(new File(templateList.get(position).getTHUMB_URI()).getAbsoluteFile())
                        .thumbnail(0.1f)
                        .apply(requestOptions)
                        .into(holder.imageView);
            } else if (templateList.get(position).getTHUMB_URI().contains("raw")) {
                Glide.with(context)
                        .load(getBitmapDataObject(Uri.parse(templateList.get(position).getTHUMB_URI()).getPath()).imageByteArray)
                        .thumbnail(0.1f)
                        .apply(requestOptions)
                        .into(holder.imageView);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // Catches a null thumbnail URI, a null item and a failed deserialization alike, and
            // shows the bundled no_image drawable instead.
            holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.no_image));
        }

        // The position is captured at bind time, which is why removeAt has to rebind the rows that
        // follow a removal.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) context).showDialogDelete(true,
                        templateList.get(position).getTEMPLATE_ID(), "");
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) context).clickUserPoster(templateList.get(position).getTEMPLATE_ID(), position);
            }
        });
    }

    /**
     * Reads exactly one serialized BitmapDataObject from the file. It returns null if the file is
     * missing, unreadable, or holds an unknown class. The try-with-resources closes the underlying
     * file stream on every path.
     */
    private BitmapDataObject getBitmapDataObject(String path) {

        ObjectInputStream input = null;

        BitmapDataObject bitmapDataObject = null;

        try (FileInputStream file = new FileInputStream(new File(path))) {

            input = new ObjectInputStream(file);

            bitmapDataObject = (BitmapDataObject) input.readObject();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        } catch (ClassNotFoundException e) {

            e.printStackTrace();

        }

        return bitmapDataObject;
    }

    @Override
    public int getItemCount() {
        return templateList.size();
    }

    /**
     * Removes the item and then notifies a range change from that position onward. Rows after it
     * rebind, and their click listeners pick up their new, shifted positions.
     */
    public void removeAt(int position) {
        templateList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, templateList.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout iv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.kenBurnsView);
            iv_delete = itemView.findViewById(R.id.iv_delete);


        }
    }


}
