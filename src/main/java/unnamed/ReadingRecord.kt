package unnamed

import com.torralio.morning.article.model.Article
import com.torralio.morning.article.model.LmmArticleContent

/**
 * An article of the reading history.
 */
class ReadingRecord(@JvmField val article: Article) {

    /** The read-history id of the article. */
    val id: String? get() = article.element?.readHistory?.id

    /** The article's content (its element's type tells an article from another content). */
    val content: LmmArticleContent get() = article.element ?: LmmArticleContent()
}
