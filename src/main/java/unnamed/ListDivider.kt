/*
 * Paints the divider drawable as a strip across the list's width, inside its left and right
 * padding, below each laid-out child except the final one.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] under every row of a list but the last.
 */
class ListDivider(val context: Context, val orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * While this is null, onDraw returns at once and nothing is painted.
     */
    var divider: Drawable? = null

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // Adding translationY keeps the line under a moving row: bottom 120 with translationY
            // 8.5 puts the top at 128.
            val top = child.bottom + child.translationY.toInt()
            // coerceAtLeast(1) still paints a drawable with no intrinsic height (-1 or 0) as a
            // one-pixel line.
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight.coerceAtLeast(1))
            drawable.draw(canvas)
        }
    }
}
