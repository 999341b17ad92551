package fr.torralio.settings.features.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/** The settings menu. */
object SettingsSource : AnalyticsSource {
    override val name: String = "settings"

    /** The settings menu's source, as the menu names it. */
    val DEFAULT: SettingsSource
        get() = this
}
