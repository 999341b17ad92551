package unnamed

import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.torralio.morning.analytics.EditionSortSource
import java.lang.ref.WeakReference

/**
 * Takes the decisions made on the top card of the selection stack: flung (or sent by the keep/skip
 * buttons) to the right it keeps its article, to the left it skips it. The fragment is held weakly.
 */
class SelectionFlingListener(fragment: SelectionFragment) : SwipeFlingAdapterView.onFlingListener {
    private val fragmentRef = WeakReference(fragment)

    // The adapter serves its cards by state, so advanceAfterDecision below refreshes the stack.
    override fun removeFirstObjectInAdapter() {
    }

    override fun onLeftCardExit(dataObject: Any?) = decide(false)

    override fun onRightCardExit(dataObject: Any?) = decide(true)

    override fun onAdapterAboutToEmpty(itemsInAdapter: Int) {
    }

    override fun onScroll(scrollProgressPercent: Float) {
        (fragmentRef.get()?.swipeFlingAdapterView?.adapter as? SwipeCardAdapter)?.updateSwipeProgress(scrollProgressPercent)
    }

    private fun decide(keep: Boolean) {
        val self = fragmentRef.get() ?: return
        val adapter = self.swipeFlingAdapterView.adapter as? SwipeCardAdapter ?: return
        // Read before advanceAfterDecision, so the event uses the article current at that point.
        val article = adapter.currentArticle
        adapter.advanceAfterDecision(keep)
        val viewModel = self.viewModel
        val source = EditionSortSource.SWIPE
        // started (set by the buttons) selects the event code: 4 / 5 for a tap, 7 / 8 for a swipe.
        if (article != null) {
            val kind = if (keep) (if (self.started) 5 else 8) else (if (self.started) 4 else 7)
            viewModel.eventTracker.track(SelectionAnalyticsEvent(viewModel.edition.parseDate(), article, kind, false), source)
        }
        viewModel.saved = false
        if (keep) {
            viewModel.loadNextArticle(source)
        } else {
            viewModel.finishLoading(source)
            viewModel.postArticleCount()
            viewModel.postLoadingState()
        }
        self.started = false
        self.keepButton.isPressed = false
        self.skipButton.isPressed = false
        // After a keep the selected-number button lights up for 150 ms; after a skip it stays off.
        self.selectedArticleNumberButton.isActivated = keep
        if (keep) {
            self.mainHandler.removeCallbacks(self.swipeCallback)
            self.mainHandler.postDelayed(self.swipeCallback, 150L)
        }
    }
}
