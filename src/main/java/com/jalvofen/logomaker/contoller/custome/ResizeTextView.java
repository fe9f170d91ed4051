/*
 * Keeps a pixel range, maxTextSize and minTextSize, and recomputes the size in fit whenever the
 * text, the range or the view's size changes. fit bisects between the bounds. At each size, fits
 * checks that a StaticLayout stays within the inner height and that no single word is wider than
 * the inner width. The result is applied through the two-argument super.setTextSize, so the
 * one-argument override is not entered again.
 */
package com.jalvofen.logomaker.contoller.custome;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that sizes its text to its box: setTextSize gives the largest size (sp) and
 * setMinTextSize the smallest, and the text takes the largest size between them at which its
 * wrapped lines fit the box.
 */
public class ResizeTextView extends AppCompatTextView {
    private float maxTextSize;
    private float minTextSize;

    public ResizeTextView(Context context) {
        this(context, null);
    }

    public ResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from XML or the theme, already in pixels, becomes the starting maximum; the
        // minimum defaults to 10 sp in pixels.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
    }

    @Override
    public void setTextSize(float size) {
        // size is read as sp and stored as the maximum. Before the view has a size, fit returns
        // early, and the size is applied once onSizeChanged posts fit.
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        fit();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSize, getResources().getDisplayMetrics());
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // After this layout pass, so the new size is laid out again.
        post(this::fit);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs for every edit; before the view is laid out, fit returns at its width check.
        fit();
    }

    /** Largest size in [min, max] (pixels) at which the text fits the box, by bisection. */
    private void fit() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // With no box yet, or a zero maximum, the current size is left as it is.
        if (width <= 0 || height <= 0 || maxTextSize == 0) {
            return;
        }
        // If the maximum is below the minimum, the minimum is used as the top.
        float low = minTextSize, high = Math.max(minTextSize, maxTextSize);
        // Worked case: min 30 px, max 60 px, text that fits up to 44 px. 60 fails; then 45 fails,
        // 37.5, 41.25 and 43.13 fit, 44.06 fails and 43.59 fits. The 0.47 gap ends the loop at
        // 43.59. low starts at the minimum and is never tested, so text too big even at the
        // minimum is shown at the minimum.
        if (!fits(high, width, height)) {
            while (high - low > 0.5f) {
                float mid = (low + high) / 2;
                if (fits(mid, width, height)) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            high = low;
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, high);
    }

    private boolean fits(float size, int width, int height) {
        // A copy, so measuring never changes the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        CharSequence text = getText();
        // Lays the text out at the inner width with the view's line spacing and font padding
        // included, giving the height it would take.
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        if (layout.getHeight() > height) {
            return false;
        }
        // A word wider than the box would be split inside the word, so that size does not fit.
        for (String word : text.toString().split("\\s+")) {
            if (paint.measureText(word) > width) {
                return false;
            }
        }
        return true;
    }
}
