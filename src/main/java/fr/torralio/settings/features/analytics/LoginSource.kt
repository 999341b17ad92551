package fr.torralio.settings.features.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/** The login tab of the authentication screen. */
object LoginSource : AnalyticsSource {
    override val name: String = "login"
}
