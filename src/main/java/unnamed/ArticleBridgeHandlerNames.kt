package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The names the article page's bridge (ArticleBridgeHandler) gives to members its classes have under other names:
 * the source a page's message names by its label ("source").
 */
fun String.toAnalyticsSource(): AnalyticsSource = AnalyticsSourceFactory.fromName(this)
