package com.torralio.morning.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the wall that asks the reader to sign in.
 */
object AuthenticationWallSource : AnalyticsSource {
    override val name: String = "authentication_wall"
}
