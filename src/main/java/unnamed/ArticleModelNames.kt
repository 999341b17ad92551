package unnamed

// The names Article imports from unnamed.

typealias CardType = com.torralio.morning.article.model.CardType

typealias KeywordModel = com.torralio.morning.article.model.ArticleFormat

// The current list's name of the article's read mark (Article.isRead).
var com.torralio.morning.article.model.Article.read: Boolean
    get() = isRead
    set(value) {
        isRead = value
    }
