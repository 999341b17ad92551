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

/** The articles list's name for the card size (ArticleListAdapter). */
typealias AudioPlayerSize = CardSize

/**
 * The card size of this device, from its smallest screen width: under 360dp XS, under 400dp S,
 * under 600dp M (phones), under 840dp L (small tablets), else XL.
 */
fun android.content.Context.getCardSize(): CardSize {
    val width = resources.configuration.smallestScreenWidthDp
    return when {
        width < 360 -> CardSize.XS
        width < 400 -> CardSize.S
        width < 600 -> CardSize.M
        width < 840 -> CardSize.L
        else -> CardSize.XL
    }
}
