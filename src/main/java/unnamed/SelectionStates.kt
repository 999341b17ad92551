package unnamed

import com.torralio.morning.article.model.Article
import com.torralio.morning.refonte.configuration.model.other.SubscriptionSelection
import com.torralio.morning.refonte.edition.model.Edition

/**
 * What the selection screen shows (SelectionFragment's state stream, read by StateObserver kind
 * 0); [visible] tells whether its toolbar shows.
 */
sealed class SelectionState(@JvmField val visible: Boolean = true)

/** The edition needs a newer reader than this app. */
object UpdateRequired : SelectionState()

/** The reader went through every card: the edition opens. */
class SelectionReady(@JvmField val edition: Edition) : SelectionState()

object SelectionLoading : SelectionState()

/** The cards of the edition's articles. */
class SelectionLoaded(@JvmField val articles: List<Article>?) : SelectionState()

/** The subscription card shown in place of the cards (subscription.selection_card). */
class SubscriptionState(@JvmField val subscription: SubscriptionSelection) : SelectionState()

object EmptyArticles : SelectionState()

class ErrorState(@JvmField val errorType: ErrorType) : SelectionState()

enum class ErrorType { FETCH_EDITION, EXPIRED_EDITION, NETWORK_ERROR }

/** The download of the edition (StateObserver kind 1). */
sealed class ProgressEvent

object ProgressStart : ProgressEvent()

class ProgressUpdate(@JvmField val progress: Int) : ProgressEvent()

object ProgressEnd : ProgressEvent()

/** The number of articles kept, as shown on its button (StateObserver kind 2). */
open class SelectionCount(@JvmField val count: String)

class NonEmptySelectionCount(count: String) : SelectionCount(count)

/** Whether the last decision can be undone (StateObserver kind 3). */
sealed class UndoState

object UndoAvailable : UndoState()

object UndoUnavailable : UndoState()
