package unnamed

/**
 * How an article card is styled, from its card type (Article.styleType).
 */
enum class ArticleKind {
    STANDARD,
    IDEA,
    EVENT,
    ENTERTAINMENT,
    BRAND,
    BRIEF
}
