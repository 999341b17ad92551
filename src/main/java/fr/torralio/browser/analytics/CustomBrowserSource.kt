package fr.torralio.browser.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the in-app browser.
 */
object CustomBrowserSource : AnalyticsSource {
    override val name: String = "custom_browser"
}
