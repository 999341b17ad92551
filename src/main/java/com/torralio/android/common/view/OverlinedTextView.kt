package com.torralio.android.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.torralio.android.common.R

/**
 * A implementation of [AppCompatTextView] that draw a line at top
 */
class OverlinedTextView : AppCompatTextView {

    /**
     * Instances created in code never read attributes, so the line height stays 0 and nothing is
     * drawn.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        retrieveAndSetAttributesFromXml(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        retrieveAndSetAttributesFromXml(context, attrs)
    }

    /**
     * The height of the line.
     */
    private var mUnderlineHeight = 0

    /**
     * The [Paint] that draw the line.
     */
    private val mUnderlinePaint = Paint()

    /**
     * Top padding grows by the line height on every call, so callers pass padding without it.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val newTop = mUnderlineHeight + top
        super.setPadding(left, newTop, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after the text so the line sits over it, spanning full width from y=0 down to
        // mUnderlineHeight px.
        canvas.drawRect(0f, 0f, width.toFloat(), mUnderlineHeight.toFloat(), mUnderlinePaint)
    }

    /**
     * This method retrieve attributes from xml file and setup the instance.
     *
     * @param context
     * @param attrs
     */
    private fun retrieveAndSetAttributesFromXml(context: Context, attrs: AttributeSet) {
        // Missing attributes default to 0 height and color 0, giving no visible line; the array
        // must be recycled.
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.UnderlinedTextView)
        mUnderlineHeight = attrArray.getDimensionPixelSize(R.styleable.UnderlinedTextView_underlineHeight, 0)
        mUnderlinePaint.color = attrArray.getColor(R.styleable.UnderlinedTextView_underlineColor, 0)
        attrArray.recycle()
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

}
