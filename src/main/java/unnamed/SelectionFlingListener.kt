package unnamed

import android.animation.ValueAnimator
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import java.lang.ref.WeakReference

/**
 * The listener the served swipe-card library calls for the selection's card stack; [value] holds
 * the fragment weakly. The library reports a card's exit where the fork's exit animation ended, so
 * each exit is handed to SwipeAnimationListener (kind 1), which keeps (right) or skips (left) its
 * article.
 */
class SelectionFlingListener(fragment: SelectionFragment) :
    TaggedWrapper(0, WeakReference(fragment)), SwipeFlingAdapterView.onFlingListener {

    // The adapter serves its cards by state, so advanceAfterDecision refreshes the stack.
    override fun removeFirstObjectInAdapter() {
    }

    override fun onLeftCardExit(dataObject: Any?) = cardExited(true)

    override fun onRightCardExit(dataObject: Any?) = cardExited(false)

    override fun onAdapterAboutToEmpty(itemsInAdapter: Int) {
    }

    override fun onScroll(scrollProgressPercent: Float) {
        (fragment()?.swipeFlingAdapterView?.adapter as? SwipeCardAdapter)?.updateSwipeProgress(scrollProgressPercent)
    }

    private fun fragment() = (value as WeakReference<*>).get() as SelectionFragment?

    private fun cardExited(skip: Boolean) {
        val stack = fragment()?.swipeFlingAdapterView ?: return
        // The library runs the exit on the card view's own animator and hands no Animator on; kind 1
        // reads none.
        SwipeAnimationListener(SwipeFlingController(SwipeFlingHolder(stack)), skip).onAnimationEnd(ValueAnimator())
    }
}
