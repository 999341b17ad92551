package unnamed

import com.torralio.morning.article.model.Article

/**
 * A row of the articles list that binds an article: itemCallback takes the row's clicks and
 * tracking, articleCallback the card footer's actions.
 */
internal interface ArticleBinder {
    fun bind(size: CardSize, article: Article, itemCallback: ElementsListFragment, articleCallback: ElementsListFragment)
}
