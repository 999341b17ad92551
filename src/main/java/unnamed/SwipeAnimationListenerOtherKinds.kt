package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * The kind of the merged SwipeAnimationListener whose target is not in the build (kind 1, the end
 * of a card swipe, is built there): the swipe-card fork's SwipeIndicator, which the served library
 * lacks and nothing in the build makes. Kept here, out of the build, as it was.
 *
 * With kind 0 this drives a SwipeIndicator.
 */
internal class SwipeAnimationListenerOtherKinds : AnimatorListenerAdapter {

    private val kind: Int
    private val target: Any
    /**
     * For kind 0, onAnimationCancel sets this and the next onAnimationEnd clears it; for kind 1 it
     * stays fixed from construction.
     */
    private var cancelled: Boolean = false

    constructor(indicator: SwipeIndicator) {
        this.kind = 0
        this.target = indicator
        this.cancelled = false
    }

    override fun onAnimationCancel(animation: Animator) {
        if (kind == 0) {
            cancelled = true
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val indicator = target as SwipeIndicator
                // A cancelled run skips the state update once and resets the flag for the next
                // animation.
                if (cancelled) {
                    cancelled = false
                } else {
                    val value = indicator.valueAnimator.animatedValue as Float
                    // Ending at 0 returns to state 0; any other end value sets state 2 and
                    // redraws.
                    if (value == 0.0f) {
                        indicator.animationState = 0
                        indicator.applyState(0)
                    } else {
                        indicator.animationState = 2
                        indicator.view.invalidate()
                    }
                }
            }
        }
    }
}
