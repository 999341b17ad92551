package fr.torralio.settings.features.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/** The sign-up tab of the authentication screen. */
object SignUpSource : AnalyticsSource {
    override val name: String = "signup"
}
