package fr.torralio.settings.features.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the subscription restoration screen. [DEFAULT] is the same source.
 */
object RestorationSource : AnalyticsSource {
    override val name: String = "restoration"

    @JvmField
    val DEFAULT: RestorationSource = this
}
