package com.torralio.morning.transversal.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose height follows its width in the ratio of its drawable, so that a cover keeps
 * its proportions at every card width.
 */
public class ImageViewRatio extends AppCompatImageView {

    public ImageViewRatio(Context context) {
        super(context);
    }

    public ImageViewRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewRatio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int mWidthRatio;

    /**
     * Without a drawable, the height is the width divided by this ratio (0: measured as laid out).
     */
    public void setWidthRatio(int widthRatio) {
        mWidthRatio = widthRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            if (mWidthRatio > 0) {
                setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / mWidthRatio);
            }
            return;
        }
        int width = getMeasuredWidth();
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, Math.max(height, getSuggestedMinimumHeight()));
    }
}
