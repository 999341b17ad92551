package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The names the article page's bridge (ArticleBridgeHandler) gives to members its classes have under other names:
 * the source a page's message names by its label ("source").
 */
fun String.toAnalyticsSource(): AnalyticsSource = AnalyticsSourceFactory.fromName(this)

/** The source's value, as the bridge reads it off the page's own source: null when the page was given none. */
val AnalyticsSource?.value: String?
    get() = this?.value
