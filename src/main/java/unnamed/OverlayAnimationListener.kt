package unnamed

import android.view.View
import android.view.animation.Animation

/**
 * The selection's overlay animation (kind 1: the card coming back on undo): once it ends, the
 * overlay is hidden again.
 */
class OverlayAnimationListener(
    private val fragment: SelectionFragment,
    private val kind: Int,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        fragment.imageOverlay.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {
        fragment.imageOverlay.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
