package unnamed

import com.torralio.morning.article.model.Article

/**
 * An article of the reading history.
 */
class ReadingRecord(@JvmField val article: Article)
