package fr.torralio.settings.features.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the login tab.
 */
object LoginSource : AnalyticsSource {
    override val name: String = "login"
}
