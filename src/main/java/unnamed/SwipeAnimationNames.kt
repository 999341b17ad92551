package unnamed

import android.os.Handler
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.foundation.analytics.source.AnalyticsSource
import java.util.Date

/**
 * The names SwipeAnimationListener (the end of a card swipe on the selection screen) gives to parts
 * that the app has under other names.
 */
typealias ArticleActionEvent = SelectionAnalyticsEvent

typealias AnalyticsService = AnalyticsTrackerImpl

/**
 * A card flung off the selection's card stack: [holder] is the stack it leaves; [animating] is set
 * while its exit runs and cleared once SwipeAnimationListener (kind 1) has ended it.
 */
class SwipeFlingController(@JvmField val holder: SwipeFlingHolder) {
    @JvmField
    var animating = true
}

/**
 * The card stack a card leaves: [value] is its SwipeFlingAdapterView.
 */
class SwipeFlingHolder(@JvmField val value: Any) {
    /**
     * The stack's own part of a card's exit. The served library has done it (its onCardExited: the
     * active card cleared, removeFirstObjectInAdapter called) before it reports the exit.
     */
    fun updateSwipeButtons() {
    }
}

/** The listener the stack hands its cards' exits to, which the library keeps in a private field. */
val SwipeFlingAdapterView.i: Any?
    get() = SwipeFlingAdapterView::class.java.getDeclaredField("mFlingListener").apply { isAccessible = true }.get(this)

val SelectionFragment.handler: Handler
    get() = mainHandler

val EditionViewModel2.analytics: AnalyticsTracker
    get() = eventTracker

val EditionViewModel2.editionProvider: Edition
    get() = edition

/** The date of the edition, as the analytics events carry it. */
fun Edition.current(): Date? = parseDate()

/** Cleared before a decision, so the partial selection is written again (saved). */
var EditionViewModel2.decisionPending: Boolean
    get() = saved
    set(value) {
        saved = value
    }

/** The current article is kept: it joins the selection, which is saved or completed. */
fun EditionViewModel2.keepArticle(source: AnalyticsSource) = loadNextArticle(source)

/** The current article is skipped: the selection is saved, or completed after the last one. */
fun EditionViewModel2.skipArticle(source: AnalyticsSource) = finishLoading(source)

/** The selected count and the undo state are posted again. */
fun EditionViewModel2.refreshSelection() {
    postArticleCount()
    postLoadingState()
}
