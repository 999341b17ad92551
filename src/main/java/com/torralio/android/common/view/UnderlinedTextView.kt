/*
 * Draws a filled bar of underlineThickness pixels across the bottom of a text view, after the
 * text. The attribute-taking constructors set thickness and color through applyAttributes, and
 * setPadding reserves that height below the text.
 */
package com.torralio.android.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.Styleable

/**
 * A basic textView that draw an underline at the bottom.
 */
class UnderlinedTextView : AppCompatTextView {

    var underlineThickness: Int = 0
    val underlinePaint: Paint = Paint()

    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(context, attrs)
        }


    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(context, attrs)
        }


    @SuppressLint("Recycle")
    fun applyAttributes(context: Context?, attributeSet: AttributeSet?) {

        if (context == null || attributeSet == null) {
            throw AssertionError()
            }

        context.obtainStyledAttributes(attributeSet, Styleable.UnderlinedTextView)
            .apply {
                underlineThickness = getDimensionPixelSize(1, 0)
                // An unset color falls back to transparent, leaving the bar invisible even when a
                // thickness is given.
                underlinePaint.color = getColor(0, Color.TRANSPARENT)
                }.also { styledAttributes ->

                    styledAttributes.recycle()
                    }
        }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // For a view 100 pixels high with thickness 4, the bar spans y 96 to 100 across the full
        // width.
        canvas.drawRect(0f, (height - underlineThickness).toFloat(), width.toFloat(), height.toFloat(), underlinePaint)
        }


    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Adds the thickness in effect at call time; while it is still 0, the bottom padding is
        // unchanged.
        super.setPadding(left, top, right, bottom + underlineThickness)
        }
    }
