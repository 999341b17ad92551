/*
 * Turns a bitmap into a circular one. It crops the centered square, then paints that square
 * through a clamped shader into a circle on a transparent ARGB canvas.
 */
package com.torralio.morning.transversal.ui.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation cropping the image to the circle inscribed in its centered square (the
 * cards' author avatars).
 */
public class CircleTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        // For a 300×200 source, size is 200, x is 50 and y is 0, which trims 50 pixels from each
        // side.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can return the source itself when the crop covers all of it, so the source
        // is recycled only when it was copied.
        if (squared != source) {
            source.recycle();
        }

        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        // The square's pixels now live in result, so the intermediate bitmap is freed before
        // returning.
        squared.recycle();
        return result;
    }

    @Override
    public String key() {
        return "circle";
    }
}
