/*
 * Draws a bar of configurable height and color along the bottom edge of a text view. It makes room
 * for the bar by adding the bar's height to the real bottom padding, while callers still read and
 * write padding as if the bar were not there.
 */
package fr.torralio.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.R

class UnderlinedTextView : AppCompatTextView {

    private val underlinePaint = Paint()
    private var underlineHeight: Int = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    @SuppressLint("Recycle")
    fun initAttributes(context: Context?, attrs: AttributeSet?) {
        if (context == null || attrs == null) throw AssertionError()

        // Bottom padding is read before underlineHeight changes. For example, with an XML bottom
        // padding of 8px and a 4px bar, bottom is 8, setPadding then stores 12, and
        // getPaddingBottom still reports 8.
        val bottom = paddingBottom
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnderlinedTextView)
        with(typedArray) {
            underlineHeight = getDimensionPixelSize(R.styleable.UnderlinedTextView_underlineHeight, 0)
            underlinePaint.color = getColor(R.styleable.UnderlinedTextView_underlineColor, 0)
            recycle()
        }
        setPadding(paddingLeft, paddingTop, paddingRight, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Fills the full width over the last underlineHeight pixels, which lie inside the reserved
        // padding; with the one-argument constructor the height stays 0 and nothing shows.
        canvas.drawRect(0f, (height - underlineHeight).toFloat(), width.toFloat(), height.toFloat(), underlinePaint)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom + underlineHeight)
    }

    override fun getPaddingBottom(): Int = super.getPaddingBottom() - underlineHeight
}
