/*
 * Binds one opinion article into an IdeaListItemView row of a RecyclerView list. bind sets the
 * card size, the click handling and the footer's actions, then the texts, marks and time
 * indicators, and last reports the article's style to the list fragment for tracking.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torralio.morning.article.model.Article

/**
 * Row of an idea (opinion) article: keyword, title, author, premium and read marks, footer.
 */
internal class IdeaListItemViewHolder(private val view: IdeaListItemView) : RecyclerView.ViewHolder(view), ArticleBinder {

    override fun bind(size: CardSize, article: Article, itemCallback: ElementsListFragment, articleCallback: ElementsListFragment) {
        view.setItemSize(size)
        // Each bind replaces the row's click listener, so a recycled row opens the article it now
        // shows.
        view.setOnClickListener(ArticleClickListener(itemCallback, article, 7))
        val footerView = view.footerView
        footerView.bindActions(articleCallback, article)
        view.setKeyword(article.keyword.orEmpty())
        view.setTitle(article.title.orEmpty())
        view.setAuthorName(article.authorName)
        view.setAuthorOrigin(article.author?.origin.orEmpty())
        view.setPremiumIcon(article.isRestricted)
        // As in ArticleCardViewHolder: no count, at most two time indicators.
        footerView.setCount(null)
        // Three indicators [a, b, c] become [a, b] and go to showTimeIndicators. A null or empty
        // list hides the indicators.
        val timeIndicators = article.timeIndicators?.take(2)
        when {
            timeIndicators.isNullOrEmpty() -> footerView.hideTimeIndicators()
            timeIndicators.size == 1 -> footerView.showTimeIndicator(timeIndicators.first())
            else -> footerView.showTimeIndicators(timeIndicators)
        }
        footerView.setArticleCountDisplay(false)
        footerView.setActionButtonDisplay(true)
        view.setReadStatus(article.read)
        itemCallback.trackArticleBrand(article.styleType, article)
    }
}
