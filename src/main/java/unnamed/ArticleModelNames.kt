package unnamed

// The names Article imports from unnamed.

typealias CardType = com.torralio.morning.article.model.CardType

typealias KeywordModel = com.torralio.morning.article.model.ArticleFormat
