/*
 * Shows or hides a view of the owning ArticleActionsViewHolder when an animation starts or ends,
 * chosen by the kind code given at construction. Kind 0 shows closeButton at start, 1 hides it at
 * end, 2 shows descriptionContainer at start, and cancel or repeat do nothing.
 */
package unnamed

import android.animation.Animator
import android.view.View

class ArticleActionsAnimatorListener(
    private val owner: ArticleActionsViewHolder,
    private val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
            }

            1 -> {
                owner.closeButton.visibility = View.GONE
            }

            2 -> {
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here, and such kinds change nothing when the
                // animation starts.
                owner.descriptionContainer.visibility = View.GONE
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0 -> {
                owner.closeButton.visibility = View.VISIBLE
            }

            2 -> {
                owner.descriptionContainer.visibility = View.VISIBLE
            }
        }
    }
}
