package fr.torralio.editorial.features.anaytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from a web page shown in a tab.
 */
object TabWebViewSource : AnalyticsSource {
    override val name: String = "tab_web_view"
}
