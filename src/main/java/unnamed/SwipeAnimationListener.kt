/*
 * Finishes a card swipe when its animation ends. It refreshes the swipe buttons and reaches the
 * SelectionFragment through a weak reference held by the fling view. It then advances the card
 * adapter, sends an analytics event and tells the view model to skip or keep the article. Both
 * paths reset the fragment's started flag and button states. The controller's animating flag is
 * cleared last, whether or not the fragment is still alive.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torralio.morning.analytics.EditionSortSource
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import java.lang.ref.WeakReference

/**
 * With kind 0 this drives a SwipeIndicator. With kind 1 it finishes a card swipe, where the
 * constructor flag chooses skip (true) or keep (false).
 * The built kind is 1; kind 0, whose SwipeIndicator is not in the build, is in
 * SwipeAnimationListenerOtherKinds.kt, out of the build.
 */
internal class SwipeAnimationListener : AnimatorListenerAdapter {

    private val kind: Int
    private val target: Any
    /**
     * Set once by the constructor. For kind 1, onAnimationCancel leaves it alone, so a cancelled
     * animation still ends on the path chosen at construction when onAnimationEnd follows.
     */
    private var cancelled: Boolean = false

    constructor(controller: SwipeFlingController, cancelled: Boolean) {
        this.kind = 1
        this.target = controller
        this.cancelled = cancelled
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> { cancelled = true }
            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            else -> {
                val controller = target as SwipeFlingController
                val decode = controller.holder
                if (cancelled) {
                    decode.updateSwipeButtons()
                    // The fragment is reached through a WeakReference. If it has been collected,
                    // the whole block is skipped, leaving only the button refresh and the
                    // animating reset.
                    val wrapper = (decode.value as SwipeFlingAdapterView).i as TaggedWrapper
                    val weakRef = wrapper.value as WeakReference<SelectionFragment>
                    val self = weakRef.get()
                    val adapter = self?.swipeFlingAdapterView?.adapter as? SwipeCardAdapter
                    if (adapter != null && self != null) {
                        val article = adapter.currentArticle
                        // The article is read before advanceAfterDecision runs, so whatever that
                        // call changes in the adapter does not alter which article is reported.
                        adapter.advanceAfterDecision(false)
                        // started selects the event code, 4 when set and 7 otherwise. No event is
                        // sent when the adapter has no current article, but the skip still reaches
                        // the view model.
                        if (self.started) {
                            val viewModel = self.viewModel
                            val source = EditionSortSource.SWIPE
                            if (article != null) {
                                (viewModel.analytics as AnalyticsService).send(
                                    ArticleActionEvent(viewModel.editionProvider.current(), article, 4, false),
                                    source
                                )
                            }
                            // Only the skip path clears decisionPending; the keep path leaves it
                            // unchanged.
                            viewModel.decisionPending = false
                            viewModel.skipArticle(source)
                            viewModel.refreshSelection()
                        } else {
                            val viewModel = self.viewModel
                            val source = EditionSortSource.SWIPE
                            if (article != null) {
                                (viewModel.analytics as AnalyticsService).send(
                                    ArticleActionEvent(viewModel.editionProvider.current(), article, 7, false),
                                    source
                                )
                            }
                            viewModel.decisionPending = false
                            viewModel.skipArticle(source)
                            viewModel.refreshSelection()
                        }
                        // The reset leaves started false and both buttons unpressed for the next
                        // swipe; this path deactivates the article number button, while the keep
                        // path activates it.
                        self.started = false
                        self.keepButton.isPressed = false
                        self.skipButton.isPressed = false
                        self.selectedArticleNumberButton.isActivated = false
                    }
                } else {
                    decode.updateSwipeButtons()
                    val wrapper = (decode.value as SwipeFlingAdapterView).i as TaggedWrapper
                    val weakRef = wrapper.value as WeakReference<SelectionFragment>
                    val self = weakRef.get()
                    val adapter = self?.swipeFlingAdapterView?.adapter as? SwipeCardAdapter
                    if (adapter != null && self != null) {
                        val article = adapter.currentArticle
                        adapter.advanceAfterDecision(true)
                        val startSwipe = self.started
                        val io = self.swipeCallback
                        val bindDrawable = self.handler
                        // The keep path uses codes 5 and 8 in the same way that the skip path uses
                        // 4 and 7.
                        if (startSwipe) {
                            val viewModel = self.viewModel
                            val source = EditionSortSource.SWIPE
                            if (article != null) {
                                (viewModel.analytics as AnalyticsService).send(
                                    ArticleActionEvent(viewModel.editionProvider.current(), article, 5, false),
                                    source
                                )
                            }
                            viewModel.keepArticle(source)
                        } else {
                            val viewModel = self.viewModel
                            val source = EditionSortSource.SWIPE
                            if (article != null) {
                                (viewModel.analytics as AnalyticsService).send(
                                    ArticleActionEvent(viewModel.editionProvider.current(), article, 8, false),
                                    source
                                )
                            }
                            viewModel.keepArticle(source)
                        }
                        self.started = false
                        self.keepButton.isPressed = false
                        self.skipButton.isPressed = false
                        self.selectedArticleNumberButton.isActivated = true
                        // Removing pending posts of the callback first means several quick keeps
                        // leave a single run, 150 ms after the latest one.
                        bindDrawable.removeCallbacks(io)
                        bindDrawable.postDelayed(io, 150L)
                    }
                }
                // Cleared on every outcome, including when the fragment is gone or the adapter is
                // missing.
                controller.animating = false
            }
        }
    }
}
