/*
 * Builds a text layer as a stack of child views and keeps a TextInfo in step with what it shows.
 * setTextInfo places the layer and paints text, shadow and background from an info. setText and
 * setTextFont change one property in both the view and the info. getTextInfo copies the live
 * position, size and rotation back before the info is saved, and LayerTouch handles all touch
 * editing.
 */
package com.jalvofen.logomaker.contoller.custome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvofen.logomaker.R;
import com.jalvofen.logomaker.contoller.module.view.LayerTouch;

/**
 * A text layer on the editor canvas: a border (child 0), a background (child 1), the text as a
 * ResizeTextView (child 2) and the delete, scale and rotate handles (children 3 to 5). Its text,
 * font and box are kept in a TextInfo.
 */
public class TextRelAuto extends RelativeLayout {
    public boolean isMultiTouchEnabled;
    /**
     * Starts as an empty info so setText and setTextFont work before setTextInfo; setTextInfo
     * swaps in the caller's object, which later edits then change in place.
     */
    private TextInfo textInfo = new TextInfo();
    private ImageView border, background_iv, delete, scale, rotate;
    private ResizeTextView text_tv;

    public TextRelAuto(Context context) {
        super(context);
        int handle = getResources().getDimensionPixelSize(R.dimen.layer_handle);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        border = new ImageView(context);
        border.setBackgroundResource(R.drawable.layer_border);
        // Children are drawn in the order added, so each later one lies above the earlier: handles
        // over text, text over background, background over border.
        addView(border, lp);
        background_iv = new ImageView(context);
        addView(background_iv, new LayoutParams(lp));
        text_tv = new ResizeTextView(context);
        text_tv.setGravity(Gravity.CENTER);
        addView(text_tv, new LayoutParams(lp));
        delete = LayerTouch.handle(this, R.drawable.layer_delete, handle, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        scale = LayerTouch.handle(this, R.drawable.layer_scale, handle, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);
        rotate = LayerTouch.handle(this, R.drawable.layer_rotate, handle, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        isMultiTouchEnabled = setDefaultTouchListener(true);
    }

    /**
     * Places the layer at the info's box and rotation and shows its text, colour and background;
     * the typeface is set apart (setTextFont), since the info holds only the font's asset name.
     */
    public void setTextInfo(TextInfo info) {
        this.textInfo = info;
        setLayoutParams(new LayoutParams(info.getWIDTH(), info.getHEIGHT()));
        setX(info.getPOS_X());
        setY(info.getPOS_Y());
        setRotation(info.getROTATION());
        text_tv.setText(info.getTEXT());
        text_tv.setTextColor(info.getTEXT_COLOR());
        // TEXT_ALPHA is a percentage while BG_ALPHA runs 0..255: a TEXT_ALPHA of 60 gives 0.6
        // opacity, and a BG_ALPHA of 51 gives 0.2.
        text_tv.setAlpha(info.getTEXT_ALPHA() / 100f);
        // The shadow sits straight behind the text with SHADOW_PROG as its blur radius; a radius
        // of 0 removes the shadow layer.
        text_tv.setShadowLayer(info.getSHADOW_PROG(), 0, 0, info.getSHADOW_COLOR());
        background_iv.setBackgroundColor(info.getBG_COLOR() != 0 ? info.getBG_COLOR() : Color.TRANSPARENT);
        background_iv.setAlpha(info.getBG_ALPHA() / 255f);
        text_tv.setTextSize(400f);
        text_tv.setMinTextSize(10f);
    }

    /**
     * Writes to the info as well as the view, so a later getTextInfo saves the new text.
     */
    public void setText(String text) {
        textInfo.setTEXT(text);
        text_tv.setText(text);
    }

    /** Shows the text in typeface, recording its asset file name in the info. */
    public void setTextFont(Typeface typeface, String fontName) {
        textInfo.setFONT_NAME(fontName);
        text_tv.setTypeface(typeface);
    }

    /** The layer's info with its current box and rotation. */
    public TextInfo getTextInfo() {
        // Refreshes the held info from the live view and returns that same object, so the caller
        // and this layer share it. The layout params must already exist, as setTextInfo sets them.
        textInfo.setPOS_X(getX());
        textInfo.setPOS_Y(getY());
        textInfo.setWIDTH(getLayoutParams().width);
        textInfo.setHEIGHT(getLayoutParams().height);
        textInfo.setROTATION(getRotation());
        return textInfo;
    }

    /**
     * Turns touch editing (move, resize, rotate, delete) on or off and returns the state set.
     */
    public boolean setDefaultTouchListener(boolean enable) {
        return LayerTouch.setEnabled(this, delete, scale, rotate, enable);
    }
}
