/*
 * An image view that is always measured as a square.
 */
package com.jalvofen.logomaker.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView whose height follows its width. */
public class CustomSquareImageView extends AppCompatImageView {

    public CustomSquareImageView(Context context) {
        super(context);
    }

    public CustomSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is measured with the width's spec, so an exact width of 200 px yields a 200 x
        // 200 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
