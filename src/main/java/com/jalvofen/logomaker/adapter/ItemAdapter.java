/*
 * Shows a draggable list of editor layers, one row per live sticker or text view, each held as a
 * Pair of a Long id and the View itself. Binding a row draws a preview from that view's current
 * state. For a sticker, the image is rendered into a bitmap and cropped to the drawable's scaled
 * area. For a text layer, the text, typeface and colours are copied, and the background is shown
 * as a colour, a tiled drawable or nothing. The lock icon mirrors the view's isMultiTouchEnabled
 * flag, and tapping it flips that flag through setDefaultTouchListener. getUniqueItemId gives the
 * drag library a stable id per row.
 */
package com.jalvofen.logomaker.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.contoller.custome.ResizeTextView;
import com.jalvofen.logomaker.contoller.custome.TextRelAuto;
import com.jalvofen.logomaker.contoller.module.view.ResizableStickerView;
import com.jalvofen.logomaker.utility.ImageUtils;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

/**
 * In each item, first is the row's unique id and second is the live layer view from the editor.
 */
public class ItemAdapter extends DragItemAdapter<Pair<Long, View>, ItemAdapter.ViewHolder> {


    /**
     * Passed to every ViewHolder's superclass constructor: which child view starts a drag, and
     * whether a long press starts one.
     */
    public int mGrabHandleId;
    private int mLayoutId;
    Activity activity;
    public boolean mDragOnLongPress;

    public ItemAdapter(Activity activity, ArrayList<Pair<Long, View>> list, int layoutId, int grabHandleId, boolean dragOnLongPress) {
        mLayoutId = layoutId;
        mGrabHandleId = grabHandleId;
        this.activity = activity;
        mDragOnLongPress = dragOnLongPress;
        // Hands the list to DragItemAdapter; onBindViewHolder and getUniqueItemId read items back
        // through mItemList.
        setItemList(list);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Lets DragItemAdapter do its own per-row binding before this row's content is filled in.
        super.onBindViewHolder(holder, position);
        // This is the real layer view, so every value read below reflects its state at the moment
        // of binding.
        final View view = mItemList.get(position).second;
        // Any exception while building the preview is printed and swallowed, so the lock icon code
        // after this block still runs for the row.
        try {

            if (view instanceof ResizableStickerView) {

                // Child 1 is taken to be the sticker's ImageView; the casts below rely on that.
                View stickerImage = ((ResizableStickerView) view).getChildAt(1);
                // The bitmap has the view's laid-out size, so it also holds the empty margins
                // around the fitted image; a zero width or height makes createBitmap throw, which
                // the catch absorbs.
                Bitmap b = Bitmap.createBitmap(stickerImage.getWidth(), stickerImage.getHeight(), Bitmap.Config.ARGB_8888);
                stickerImage.draw(new Canvas(b));

                // Crop the rendered sticker to the area actually covered by the scaled drawable
                float[] matrixValues = new float[9];
                Matrix imageMatrix = ((ImageView) stickerImage).getImageMatrix();
                imageMatrix.getValues(matrixValues);
                float scaleX = matrixValues[Matrix.MSCALE_X];
                float scaleY = matrixValues[Matrix.MSCALE_Y];

                Drawable drawable = ((ImageView) stickerImage).getDrawable();
                int dwidth = drawable.getIntrinsicWidth();
                int dheight = drawable.getIntrinsicHeight();
                // Example: a 200x100 drawable at scale 0.5 gives a 100x50 area; in a 100x100
                // bitmap the crop below starts at (0, 25), which takes the drawable to be centred
                // in the view.
                int scaledWidth = Math.round(dwidth * scaleX);
                int scaledHeight = Math.round(dheight * scaleY);

                holder.mImage.setImageBitmap(Bitmap.createBitmap(b, (b.getWidth() - scaledWidth) / 2, (b.getHeight() - scaledHeight) / 2, scaledWidth, scaledHeight));

                // Copies the sticker's horizontal flip onto the preview.
                holder.mImage.setRotationY(stickerImage.getRotationY());

                holder.mImage.setTag(mItemList.get(position));

                // Alpha and text are reset because a recycled holder may still carry values from a
                // text row.
                holder.mImage.setAlpha(1.0f);
                holder.textView.setText(" ");
            }

            if (view instanceof TextRelAuto) {

                // Child 2 of a text layer is its ResizeTextView; text, typeface and colour list
                // are copied from it.
                holder.textView.setText(((ResizeTextView) ((TextRelAuto) view).getChildAt(2)).getText());
                holder.textView.setTypeface(((ResizeTextView) ((TextRelAuto) view).getChildAt(2)).getTypeface());
                holder.textView.setTextColor((((ResizeTextView) ((TextRelAuto) view).getChildAt(2)).getTextColors()));
                holder.textView.setTextSize(400f);
                holder.textView.setGravity(Gravity.CENTER);
                holder.textView.setMinTextSize(10.0f);

                // A non-zero background colour wins. Otherwise BG_DRAWABLE "0" means no
                // background, and any other value is looked up by name as a drawable.
                if (((TextRelAuto) view).getTextInfo().getBG_COLOR() != 0) {

                    Bitmap b = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                    new Canvas(b).drawColor(((TextRelAuto) view).getTextInfo().getBG_COLOR());
                    holder.mImage.setImageBitmap(b);
                    // BG_ALPHA runs from 0 to 255 and is mapped to 0..1; for example, 128 gives
                    // about 0.5.
                    holder.mImage.setAlpha(((TextRelAuto) view).getTextInfo().getBG_ALPHA() / 255f);

                } else {
                    if (((TextRelAuto) view).getTextInfo().getBG_DRAWABLE().equals("0")) {
                        holder.mImage.setAlpha(1.0f);

                        holder.mImage.setImageResource(R.drawable.trans);
                    } else {
                        // getIdentifier returns 0 when no drawable has that name.
                        int id = activity.getResources()
                                .getIdentifier(((TextRelAuto) view).getTextInfo().getBG_DRAWABLE(), "drawable", activity.getPackageName());
                        holder.mImage.setImageBitmap(ImageUtils.getTiledBitmap(activity, id, 150, 150));
                        holder.mImage.setAlpha(((TextRelAuto) view).getTextInfo().getBG_ALPHA() / 255f);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set outside the try so the icon is right even when the preview failed: unlock when the
        // layer accepts multi-touch, lock when it does not.
        if (view instanceof ResizableStickerView) {
            if (((ResizableStickerView) view).isMultiTouchEnabled) {
                holder.img_lock.setImageResource(R.drawable.ic_unlock);
            } else {
                holder.img_lock.setImageResource(R.drawable.ic_lock);
            }
        }
        if (view instanceof TextRelAuto) {
            if (((TextRelAuto) view).isMultiTouchEnabled) {
                holder.img_lock.setImageResource(R.drawable.ic_unlock);
            } else {
                holder.img_lock.setImageResource(R.drawable.ic_lock);
            }
        }
        // The listener is reassigned on every bind, so it always acts on the view now at this
        // position. The new flag is whatever setDefaultTouchListener returns.
        holder.img_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (view instanceof ResizableStickerView) {
                    if (((ResizableStickerView) view).isMultiTouchEnabled) {
                        ((ResizableStickerView) view).isMultiTouchEnabled = ((ResizableStickerView) view).setDefaultTouchListener(false);
                        holder.img_lock.setImageResource(R.drawable.ic_lock);

                    } else {

                        ((ResizableStickerView) view).isMultiTouchEnabled = ((ResizableStickerView) view).setDefaultTouchListener(true);
                        holder.img_lock.setImageResource(R.drawable.ic_unlock);

                    }
                }
                if (view instanceof TextRelAuto) {
                    if (((TextRelAuto) view).isMultiTouchEnabled) {
                        ((TextRelAuto) view).isMultiTouchEnabled = ((TextRelAuto) view).setDefaultTouchListener(false);
                        holder.img_lock.setImageResource(R.drawable.ic_lock);

                    } else {

                        ((TextRelAuto) view).isMultiTouchEnabled = ((TextRelAuto) view).setDefaultTouchListener(true);
                        holder.img_lock.setImageResource(R.drawable.ic_unlock);

                    }
                }

            }
        });
    }

    @Override
    public long getUniqueItemId(int position) {
        // The drag library tracks rows by this id, so the first value of each pair must be unique
        // in the list.
        return mItemList.get(position).first;
    }

    /**
     * Looks up the row's views by id; grab handle and long-press mode come from the adapter's
     * fields.
     */
    class ViewHolder extends DragItemAdapter.ViewHolder {
        TextView mText;
        ImageView mImage;
        ImageView img_lock;
        ResizeTextView textView;

        ViewHolder(final View itemView) {
            super(itemView, mGrabHandleId, mDragOnLongPress);
            mText = itemView.findViewById(R.id.text);
            mImage = itemView.findViewById(R.id.image1);
            img_lock = itemView.findViewById(R.id.img_lock);
            textView = itemView.findViewById(R.id.auto_fit_edit_text);
        }

        /**
         * Row taps do nothing; only the lock icon reacts.
         */
        @Override
        public void onItemClicked(View view) {

        }

        @Override
        public boolean onItemLongClicked(View view) {
            // Returning true consumes the long press.
            return true;
        }
    }
}
