/*
 * Shows one category of logo templates stored in the app's assets. Each row's image loads through
 * Universal Image Loader, and a lock badge appears when Common.handleCheckPremiumTempale(10,
 * position, 1) is true. Tapping an unlocked row copies the asset as a PNG to
 * DCIM/Logomaker/<categoryName>/<last path segment>, unless that file already exists. It then
 * passes the file path to mSingleCallback. A locked row opens a dialog offering either a rewarded
 * ad, which unlocks the row and runs the same open flow, or the subscription screen.
 * setItemClickCallback must be called before any tap, because clicks dereference mSingleCallback.
 */
package com.jalvofen.logomaker.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvofen.logomaker.Helpers.ActivitySubcription;
import com.jalvofen.logomaker.Helpers.AdsBuilder.RewardHelper;
import com.jalvofen.logomaker.Helpers.Common;
import com.jalvofen.logomaker.Helpers.Executor;
import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.main.OnClickCallback;
import com.jalvofen.logomaker.main.Prefe;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rahman.dialog.Activity.SmartDialog;
import com.rahman.dialog.ListenerCallBack.SmartDialogClickListener;
import com.rahman.dialog.Utilities.SmartDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class LogoAdapter extends RecyclerView.Adapter<LogoAdapter.ViewHolder> {
    /**
     * Called as (null, position, saved file path, activity) when a logo is opened.
     */
    public OnClickCallback<ArrayList<String>, Integer, String, Activity> mSingleCallback;
    Activity context;
    List<String> assetPaths;
    public int category;
    /**
     * Names the DCIM subfolder that opened logos are copied into.
     */
    public String categoryName;
    public boolean isDownloadProgress = true;
    public Prefe sharePreference;


    /**
     * Each assetPaths entry is a path in assets; its last segment names the saved file.
     */
    public LogoAdapter(Activity context, List<String> assetPaths, String categoryName, int category) {
        this.context = context;
        this.assetPaths = assetPaths;
        this.category = category;
        this.categoryName = categoryName;
        sharePreference = new Prefe(this.context);
    }

    @Override
    public LogoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_listrow, parent, false));
        // getItemViewType returns the position, so each row is its own view type and RecyclerView
        // never hands a holder to another position. This line also sets the parent's id to that
        // position.
        parent.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return assetPaths.size();
    }

    int size = 0;


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        ImageLoader.getInstance().displayImage("assets://" + assetPaths.get(position), viewHolder.imageView);
        // The lock badge's visibility is also the state that the click handler reads to choose
        // between the free and premium flows.
        viewHolder.ivLock.setVisibility(Common.getInstance().handleCheckPremiumTempale(10, position, 1) ? View.VISIBLE : View.GONE);


        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lock state is read from this holder's view, so a reward unlock lasts only
                // until the row is bound again and the badge is recomputed from Common.
                if (viewHolder.ivLock.getVisibility() == View.GONE) {
                    File folder = new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Logomaker/" +
                            LogoAdapter.this.categoryName);
                    // Only the last segment is used, so two asset paths in one category that end
                    // in the same file name share one saved file.
                    File imageFile = new File(folder, handleGetSubName(LogoAdapter.this.assetPaths.get(position)));

                    // An earlier copy is reused, which skips decoding and writing.
                    if (imageFile.exists()) {
                        LogoAdapter.this.mSingleCallback.onClickCallBack(null, position, imageFile.getAbsolutePath(), LogoAdapter.this.context);
                    } else {
                        Bitmap b = getBitmap(LogoAdapter.this.assetPaths.get(position));
                        // The callback gets saveImage's result, which is null only when the folder
                        // could not be created.
                        String pathSave = saveImage(b, handleGetSubName(LogoAdapter.this.assetPaths.get(position)), LogoAdapter.this.categoryName);
                        LogoAdapter.this.mSingleCallback.onClickCallBack(null, position, pathSave, LogoAdapter.this.context);
                    }
                } else {
                    // The positive button asks for a rewarded ad and the negative button opens the
                    // subscription screen; the dialog can be cancelled.
                    SmartDialogBuilder smartDialogBuilder = new SmartDialogBuilder(context)
                            .setTitle("Logo Maker Premium")
                            .setSubTitle("This item is for premium only , please upgrade to premium or watch ads for trial.")
                            .setCancalable(true)
                            .setNegativeButtonHide(false)
                            .setPositiveButton("OK! Get Reward", new SmartDialogClickListener() {
                                @Override
                                public void onClick(SmartDialog smartDialog) {

                                    // The first Executor (onRewarded) unlocks this row and runs the
                                    // same open flow as a free item; the second (no reward) does nothing.
                                    RewardHelper.getInstance().showCallBack(context, new Executor() {
                                        @Override
                                        public void execute() {
                                            // Hides the badge on this holder only; nothing here
                                            // stores the unlock.
                                            viewHolder.ivLock.setVisibility(View.GONE);

                                            File folder = new File(Environment
                                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Logomaker/" +
                                                    LogoAdapter.this.categoryName);
                                            File imageFile = new File(folder, handleGetSubName(LogoAdapter.this.assetPaths.get(position)));

                                            if (imageFile.exists()) {
                                                LogoAdapter.this.mSingleCallback.onClickCallBack(null, position, imageFile.getAbsolutePath(), LogoAdapter.this.context);
                                            } else {
                                                Bitmap b = getBitmap(LogoAdapter.this.assetPaths.get(position));
                                                String pathSave = saveImage(b, handleGetSubName(LogoAdapter.this.assetPaths.get(position)), LogoAdapter.this.categoryName);
                                                LogoAdapter.this.mSingleCallback.onClickCallBack(null, position, pathSave, LogoAdapter.this.context);
                                            }
                                        }
                                    }, new Executor() {
                                        @Override
                                        public void execute() {

                                        }
                                    });

                                    // The dialog closes right after the ad is requested, without
                                    // waiting for its outcome.
                                    smartDialog.dismiss();

                                }
                            })
                            .setNegativeButton("Get Premium", new SmartDialogClickListener() {
                                @Override
                                public void onClick(SmartDialog smartDialog) {
                                    context.startActivity(new Intent(context, ActivitySubcription.class));
                                    smartDialog.dismiss();
                                }
                            });

                    smartDialogBuilder.build().show();

                }
            }
        });
    }

    /**
     * Splits on "/" and keeps the last piece; for example, "logos/sport/a.png" gives "a.png", and
     * a path with no slash is returned whole.
     */
    public String handleGetSubName(String path) {
        String[] segments = path.split("/");
        return segments[segments.length - 1];
    }


    /**
     * Writes a PNG, overwriting any file with that name. Returns the target path whenever the
     * folder exists or was created, even if writing fails (a failed write's file is deleted, so a
     * later tap tries again). Returns null only when mkdirs fails.
     */
    private String saveImage(Bitmap image, String name, String categoryName) {
        // Stays null unless the folder exists or was just created.
        String savedImagePath = null;

        File folder = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Logomaker/" +
                categoryName);
        boolean success = true;
        if (!folder.exists()) {
            // mkdirs also creates any missing parent folders, such as Logomaker itself.
            success = folder.mkdirs();
        }
        if (success) {
            File imageFile = new File(folder, name);
            savedImagePath = imageFile.getAbsolutePath();
            // try-with-resources closes the stream even when compress throws.
            try (OutputStream fOut = new FileOutputStream(imageFile)) {
                // PNG is lossless, so the quality value 100 has no effect.
                image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            } catch (Exception e) {
                e.printStackTrace();
                imageFile.delete();
            }
        }
        return savedImagePath;
    }


    /**
     * Opens the asset and decodes it; returns null when the asset cannot be opened or decodeStream
     * cannot decode it.
     */
    public Bitmap getBitmap(String path) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try {
            InputStream istr = assetManager.open(path);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * Sets the item click callback.
     *
     * @param callback The instance.
     */
    public void setItemClickCallback(OnClickCallback callback) {
        mSingleCallback = callback;
    }


    public void setLayoutParams(int size) {
        this.size = size;

    }

    boolean smallView = false;

    public void smallView(boolean b) {
        this.smallView = b;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, ivLock;
        RelativeLayout layout;

        public ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.item_image);
            layout = v.findViewById(R.id.lay);
            ivLock = v.findViewById(R.id.iv_lock);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
