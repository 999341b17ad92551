package unnamed

/** The article card holder's name for a list row that binds an article (the adapter's ArticleBinder). */
internal interface ArticleCardBinder : ArticleBinder
