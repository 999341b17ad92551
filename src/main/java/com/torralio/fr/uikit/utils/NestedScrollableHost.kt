package com.torralio.fr.uikit.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Wraps a scrollable child placed inside a [ViewPager2].
 *
 * Gestures along the pager's orientation are kept from the parents while the child can still scroll
 * in that direction; perpendicular gestures are left for the parents to intercept.
 */
class NestedScrollableHost : FrameLayout {

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    /**
     * Walks up the view tree to the nearest ViewPager2 ancestor. It is null when there is none,
     * and then the touch handling below is skipped entirely.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * Only the first child is consulted. With no child, canScroll is false in both directions.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    constructor(context: Context) : super(context) { touchSlop = ViewConfiguration.get(context).scaledTouchSlop }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { touchSlop = ViewConfiguration.get(context).scaledTouchSlop }

    private fun canScroll(orientation: Int, delta: Float): Boolean {
        // A finger moving by a positive delta scrolls content toward the negative direction, hence
        // the negation. For example, dx = -30 checks canScrollHorizontally(1). A zero delta gives
        // direction 0.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // 0 and 1 are ViewPager2's horizontal and vertical orientations. Any other value
            // throws.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        parentViewPager?.orientation?.let { orientation ->
            // Early return if child can't scroll in same direction as parent
            if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) {
                return super.onInterceptTouchEvent(ev)
            }

            if (ev.action == MotionEvent.ACTION_DOWN) {
                initialX = ev.x
                initialY = ev.y
                // Claim the gesture on down so the pager cannot take it before its direction is
                // known.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (ev.action == MotionEvent.ACTION_MOVE) {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager's axis is weighted by half
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                // For example, with a horizontal pager, dx = 40 and dy = 25 give scaledDx = 20 and
                // scaledDy = 25. Touch slop is compared against these scaled values.
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }

        // This host never intercepts itself; it only changes whether its parents may.
        return super.onInterceptTouchEvent(ev)
    }
}
