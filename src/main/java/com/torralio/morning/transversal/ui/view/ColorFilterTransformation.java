/*
 * Repaints the image in one color through a SRC_ATOP filter. With an opaque color, each pixel
 * becomes that color at the pixel's own alpha, so the shape is kept. A translucent color blends
 * over the original pixels.
 */
package com.torralio.morning.transversal.ui.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation tinting the image with a color (the idea cards' images take their card
 * style's color).
 */
public class ColorFilterTransformation implements Transformation {

    private final int mColor;

    public ColorFilterTransformation(int color) {
        mColor = color;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(mColor, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(source, 0, 0, paint);
        // A new bitmap is always returned, so the input is recycled, as Picasso's Transformation
        // contract expects.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // The color is part of the key, so each tint of the same image is cached separately.
        return "color_filter(" + mColor + ")";
    }
}
