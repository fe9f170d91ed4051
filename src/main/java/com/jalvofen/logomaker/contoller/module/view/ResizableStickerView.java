/*
 * Builds a sticker layer as a stack of child views and keeps an ElementInfo in step with it.
 * setComponentInfo places the layer and loads its image from a file or a drawable name.
 * getComponentInfo copies the live box and rotation back before saving, and LayerTouch supplies
 * the editing handles.
 */
package com.jalvofen.logomaker.contoller.module.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvofen.logomaker.R;

/**
 * A sticker layer on the editor canvas: a border (child 0), the image (child 1) and the delete,
 * scale and rotate handles (children 2 to 4). Its box, rotation and image source are kept in an
 * ElementInfo.
 */
public class ResizableStickerView extends RelativeLayout {
    public boolean isMultiTouchEnabled;
    /**
     * An empty info until setComponentInfo swaps in the caller's object, which getComponentInfo
     * then updates in place.
     */
    private ElementInfo elementInfo = new ElementInfo();
    private ImageView border, main_iv, delete, scale, rotate;

    public ResizableStickerView(Context context) {
        super(context);
        int handle = getResources().getDimensionPixelSize(R.dimen.layer_handle);
        border = new ImageView(context);
        border.setBackgroundResource(R.drawable.layer_border);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Children are drawn in the order added, so the handles lie above the image and the image
        // above the border.
        addView(border, lp);
        main_iv = new ImageView(context);
        // FIT_CENTER scales the image to fit inside the box with its aspect ratio kept, so
        // resizing the layer never distorts it.
        main_iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(main_iv, new LayoutParams(lp));
        delete = LayerTouch.handle(this, R.drawable.layer_delete, handle, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        scale = LayerTouch.handle(this, R.drawable.layer_scale, handle, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);
        rotate = LayerTouch.handle(this, R.drawable.layer_rotate, handle, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        isMultiTouchEnabled = setDefaultTouchListener(true);
    }

    /**
     * Places the layer at the info's box and rotation and shows its image: the file at STKR_PATH,
     * or the drawable named RES_ID when the path is empty.
     */
    public void setComponentInfo(ElementInfo info) {
        this.elementInfo = info;
        setLayoutParams(new LayoutParams(info.getWIDTH(), info.getHEIGHT()));
        setX(info.getPOS_X());
        setY(info.getPOS_Y());
        setRotation(info.getROTATION());
        if (!info.getSTKR_PATH().equals("")) {
            // decodeFile returns null for a file it cannot read or decode.
            main_iv.setImageBitmap(BitmapFactory.decodeFile(info.getSTKR_PATH()));
        } else {
            // Looks the drawable up by name in this app's package; getIdentifier returns 0 when no
            // drawable has that name.
            main_iv.setImageResource(getResources().getIdentifier(info.getRES_ID(), "drawable", getContext().getPackageName()));
        }
    }

    /** Shows a bitmap already in memory (the info's STKR_PATH should name its file). */
    public void setMainImageBitmap(Bitmap bitmap) {
        main_iv.setImageBitmap(bitmap);
    }

    /** The layer's info with its current box and rotation. */
    public ElementInfo getComponentInfo() {
        // Returns the held info itself after refreshing it, and needs the layout params that
        // setComponentInfo sets.
        elementInfo.setPOS_X(getX());
        elementInfo.setPOS_Y(getY());
        elementInfo.setWIDTH(getLayoutParams().width);
        elementInfo.setHEIGHT(getLayoutParams().height);
        elementInfo.setROTATION(getRotation());
        return elementInfo;
    }

    /**
     * Turns touch editing (move, resize, rotate, delete) on or off and returns the state set.
     */
    public boolean setDefaultTouchListener(boolean enable) {
        return LayerTouch.setEnabled(this, delete, scale, rotate, enable);
    }
}
