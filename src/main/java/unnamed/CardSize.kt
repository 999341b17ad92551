package unnamed

/**
 * Size class of the cards and lists, from the smallest screens (XS) to the largest (XL). Views
 * switch on it to pick their text styles, margins and paddings.
 */
enum class CardSize {
    XS,
    S,
    M,
    L,
    XL
}
