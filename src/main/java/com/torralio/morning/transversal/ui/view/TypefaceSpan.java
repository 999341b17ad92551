/*
 * Span that applies a given typeface, and optionally a fixed text size in pixels, to the text it
 * covers. It does so both when the text is measured and when it is drawn. The two-argument
 * constructor passes the -1 sentinel, so the surrounding size is kept.
 */
package com.torralio.morning.transversal.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;

public class TypefaceSpan extends MetricAffectingSpan {

    private static final int KEEP_ORIGINAL_TEXT_SIZE = -1;

    private static final int BASELINE_SHIFT = 0;

    private final Typeface mTypeface;

    private final int mTextSize;

    private final int mBaselineShift;

    public TypefaceSpan(Context context, Typeface typeface) {
        this(context, typeface, KEEP_ORIGINAL_TEXT_SIZE);
    }

    public TypefaceSpan(Context context, Typeface typeface, int textSize) {
        mTypeface = typeface;
        mTextSize = textSize;
        // With BASELINE_SHIFT at 0 dp, the converted value is 0 on any screen. updateDrawState
        // writes it over whatever baseline shift the paint had.
        mBaselineShift = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BASELINE_SHIFT, context.getResources().getDisplayMetrics());
    }

    @Override
    public void updateMeasureState(TextPaint ds) {
        ds.setTypeface(mTypeface);

        if (mTextSize != KEEP_ORIGINAL_TEXT_SIZE) {
            // setTextSize takes pixels, so a textSize of 42 gives a 42 px paint size whatever the
            // screen density.
            ds.setTextSize(mTextSize);
        }

        // Enable subpixel text positioning
        ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(mTypeface);
        ds.baselineShift = mBaselineShift;

        if (mTextSize != KEEP_ORIGINAL_TEXT_SIZE) {
            ds.setTextSize(mTextSize);
        }
        // Enable subpixel text positioning
        ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    public Typeface getTypeface() {
        return mTypeface;
    }

    public int getTextSize() {
        return mTextSize;
    }
}
