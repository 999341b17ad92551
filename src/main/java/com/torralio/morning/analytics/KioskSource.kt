package com.torralio.morning.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the kiosk screen.
 */
object KioskSource : AnalyticsSource {
    override val name: String = "kiosk"
}
