package com.jalvofen.logomaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.create.BitmapDataObject;
import com.jalvofen.logomaker.main.LogoCateListActivity;
import com.jalvofen.logomaker.model.PosterThumbList;
import com.jalvofen.logomaker.utility.GlideImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Shows the poster thumbnails of one category in a RecyclerView, loading each thumbnail URL
 * through GlideImageLoader with centered cropping, a placeholder, and an error image. Every row's
 * loader is given the same ProgressBar, which the constructor creates from the Context. A tap on a
 * thumbnail sends that poster's post id and category id to the LogoCateListActivity host, which
 * the Context has to be.
 */
public class PosterCatListAdapter extends RecyclerView.Adapter<PosterCatListAdapter.ViewHolder> {

    ArrayList<PosterThumbList> posterThumbLists = new ArrayList<>();
    Context context;
    ProgressBar mProgressBar;

    public PosterCatListAdapter(Context context, ArrayList<PosterThumbList> posterThumbLists) {
        this.context = context;
        this.posterThumbLists = posterThumbLists;
        // This single ProgressBar is shared by every row's GlideImageLoader instead of each row
        // having its own.
        mProgressBar = new ProgressBar(context);
    }

    @NonNull
    @Override
    public PosterCatListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pos_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // A new loader is made on each bind, wrapping this row's image view and the shared
        // ProgressBar.
        GlideImageLoader glideImageLoader = new GlideImageLoader(holder.imageView, mProgressBar);

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.ic_pic_error)
                .priority(Priority.HIGH);
        // The thumbnail is loaded from the item's post_thumb value with the options above.
        glideImageLoader.load(posterThumbLists.get(position).getPost_thumb(), requestOptions);

        // A tap opens the poster by post id and category id, both read from the item at the bound
        // position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LogoCateListActivity) context).openPosterActivity(posterThumbLists.get(position).getPost_id(),
                        posterThumbLists.get(position).getCat_id());
            }
        });
    }

    /**
     * Deserializes one BitmapDataObject from the file at path. It returns null when the file is
     * missing or unreadable, or when its class cannot be resolved.
     */
    private BitmapDataObject getBitmapDataObject(String path) {

        ObjectInputStream input = null;

        BitmapDataObject bitmapDataObject = null;

        try {

            input = new ObjectInputStream(new FileInputStream(new File(path)));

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
        // The count follows the list given to the constructor, so later changes to that list show
        // up only after the host notifies the adapter.
        return posterThumbLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout relative;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.kenBurnsView);


        }
    }

}
