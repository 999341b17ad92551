package unnamed

import android.view.View
import android.view.animation.Animation
import com.torralio.morning.analytics.EditionSortSource

/**
 * The selection's overlay animation (kind 1: the last decided card coming back on undo): the
 * overlay shows the card's picture while it moves; once it ends, the card is the current one again,
 * its article leaves the selection and the overlay is hidden.
 */
class OverlayAnimationListener(
    private val fragment: SelectionFragment,
    private val kind: Int,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        fragment.imageOverlay.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {
        // The animation can end after the fragment is removed; the selection is then left as it is.
        val adapter = fragment.swipeFlingAdapterView.adapter as? SwipeCardAdapter
        if (kind == 1 && fragment.isAdded && adapter != null) {
            val viewModel = fragment.viewModel
            val article = adapter.lastDecidedCard?.article
            // A kept article leaves the selection; the position steps back either way, because a
            // skipped card also advanced it.
            if (article != null) {
                viewModel.eventTracker.track(SelectionAnalyticsEvent(viewModel.edition.parseDate(), article, 6, false), EditionSortSource.SELECTION)
                viewModel.selectedArticles.remove(article)
            }
            viewModel.pendingLoads.decrementAndGet()
            viewModel.saved = false
            viewModel.saveSelection()
            viewModel.postArticleCount()
            viewModel.postLoadingState()
            adapter.undo()
            adapter.currentArticle?.let { fragment.viewModel.sendArticleEvent(it, EditionSortSource.SELECTION) }
        }
        fragment.imageOverlay.visibility = View.GONE
        // Cleared so that the undo button can start the next undo.
        fragment.imageOverlay.animation = null
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
