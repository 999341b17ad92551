package fr.torralio.settings.features.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the sign-up tab.
 */
object SignUpSource : AnalyticsSource {
    override val name: String = "sign_up"
}
