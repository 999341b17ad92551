package com.torralio.android.common.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.TypedValue

/**
 * A class wrapping a text span and its style.
 *
 * @constructor Build a new [TypefaceSpan] given a [Context], a custom [Typeface],
 * and an optional text size.
 *
 * @property typeface  The custom [Typeface].
 * @param textSize  New text size (px) for text. Leave empty to keep the original text size.
 */
class TypefaceSpan @JvmOverloads constructor(
        context: Context,
        val typeface: Typeface,
        val textSize: Int = KEEP_ORIGINAL_TEXT_SIZE)
    : MetricAffectingSpan() {
    /**
     * KEEP_ORIGINAL_TEXT_SIZE (-1) is the only sentinel; any other textSize, including 0, replaces
     * the paint size.
     */
    companion object {
        /**
         * Indicates that text size shouldn't be changed.
         */
        private var KEEP_ORIGINAL_TEXT_SIZE = -1

        /**
         * Baseline shift (dp).
         */
        private const val BASELINE_SHIFT = 0
    }

    /**
     * Baseline shift (px).
     */
    private val mBaselineShift: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BASELINE_SHIFT.toFloat(), context.resources.displayMetrics).toInt()

    /**
     * The typeface and text size are applied during measuring, so layout matches what is drawn.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
        if (textSize != KEEP_ORIGINAL_TEXT_SIZE) {
            textPaint.textSize = textSize.toFloat()
        }
        // sub pixel anti aliasing
        textPaint.flags = textPaint.flags or Paint.SUBPIXEL_TEXT_FLAG
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.typeface = typeface
        // BASELINE_SHIFT is 0 dp, so this converts to 0 px and leaves the baseline in place.
        textPaint.baselineShift = mBaselineShift
        if (textSize != KEEP_ORIGINAL_TEXT_SIZE) {
            textPaint.textSize = textSize.toFloat()
        }
        // sub pixel anti aliasing
        textPaint.flags = textPaint.flags or Paint.SUBPIXEL_TEXT_FLAG

    }
}
