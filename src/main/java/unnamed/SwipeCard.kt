package unnamed

import com.torralio.morning.article.model.Article
import com.torralio.morning.article.model.CardType

/** Where a card of the selection stack stands. */
enum class CardState { TO_SORT, CURRENT, KEPT, SKIPPED }

/** The side a decided card left by: kept cards to the right, skipped ones to the left. */
enum class SwipeDirection { RIGHT, LEFT }

/** One card of the selection stack (SwipeCardAdapter): its article and its state. */
class SwipeCard(@JvmField val article: Article) {
    @JvmField
    var state: CardState = CardState.TO_SORT

    fun setState(state: CardState) {
        this.state = state
    }

    /** Null while the card is not decided. */
    val direction: SwipeDirection?
        get() = when (state) {
            CardState.KEPT -> SwipeDirection.RIGHT
            CardState.SKIPPED -> SwipeDirection.LEFT
            else -> null
        }

    companion object {
        /** Shown under the stack while nothing is decided yet. */
        @JvmField
        val EMPTY = SwipeCard(Article(cardType = CardType.STANDARD))
    }
}
