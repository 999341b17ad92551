package fr.torralio.settings.features.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the settings screen. [DEFAULT] is the same source.
 */
object SettingsSource : AnalyticsSource {
    override val name: String = "settings"

    @JvmField
    val DEFAULT: SettingsSource = this
}
