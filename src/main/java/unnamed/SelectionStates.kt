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
object LargeEdition : SelectionState()

typealias UpdateRequired = LargeEdition

/** The reader went through every card: the edition opens. */
class EditionLoaded(@JvmField val edition: Edition) : SelectionState()

typealias SelectionReady = EditionLoaded

object SelectionLoading : SelectionState()

/** The cards of the edition's articles. */
class SelectionLoaded(@JvmField val articles: List<Article>?) : SelectionState()

/** The subscription card shown in place of the cards (subscription.selection_card). */
class SubscriptionState(@JvmField val subscription: SubscriptionSelection) : SelectionState()

object EmptyArticles : SelectionState()

open class ErrorState(@JvmField val errorType: ErrorType) : SelectionState()

/** The edition is not on the device (yet): its download is under way or failed. */
object EditionUnavailable : ErrorState(ErrorType.FETCH_EDITION)

enum class ErrorType { FETCH_EDITION, EXPIRED_EDITION, NETWORK_ERROR }

/** The download of the edition (StateObserver kind 1). */
sealed class ProgressEvent

object ProgressStart : ProgressEvent()

class ProgressUpdate(@JvmField val progress: Int) : ProgressEvent()

object ProgressEnd : ProgressEvent()

/** The number of articles kept, as shown on its button (StateObserver kind 2). */
open class SelectionCount(@JvmField val count: String)

class ArticleCountText(count: String) : SelectionCount(count)

typealias NonEmptySelectionCount = ArticleCountText

/** No article kept yet: the button shows 0 and stays disabled. */
object NoArticleCount : SelectionCount("0")

/** Whether the last decision can be undone (StateObserver kind 3): visible once a card was decided. */
sealed class UndoState

object LoadingVisible : UndoState()

object LoadingHidden : UndoState()

typealias UndoAvailable = LoadingVisible

typealias UndoUnavailable = LoadingHidden
