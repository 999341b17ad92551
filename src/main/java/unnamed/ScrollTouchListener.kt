/*
 * Follows a RecyclerView's touch stream and scroll state without consuming anything. Callers read
 * pointerId and scrollState to learn which finger drives the list and whether it is scrolling.
 */
package unnamed

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Follows the pointer that drags the pager's list ([pointerId], -1 when none is down) and the
 * list's scroll state. It intercepts nothing.
 */
class ScrollTouchListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    var pointerId: Int = -1

    var scrollState: Int = RecyclerView.SCROLL_STATE_IDLE

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> pointerId = e.getPointerId(0)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> pointerId = -1
            MotionEvent.ACTION_POINTER_UP -> {
                val index = e.actionIndex
                if (e.getPointerId(index) == pointerId) {
                    // When the tracked finger lifts while another stays down, tracking moves to
                    // another one. If index 0 lifts, the pointer at index 1 is tracked; otherwise
                    // the pointer at index 0 is.
                    pointerId = e.getPointerId(if (index == 0) 1 else 0)
                }
            }
        }
        // Returning false leaves every gesture to the list and its children.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState = newState
    }
}
