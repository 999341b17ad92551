package unnamed

/**
 * The media icon shown in an article's header ("header_icon_type"); Article.mediaType maps it to
 * the article's format.
 */
enum class HeaderIconType {
    VIDEO,
    IMAGE,
    INTERACTIVE,
    PODCAST
}
