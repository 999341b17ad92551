/*
 * Track value constants. AtAnalyticsProvider.track matches none of them, so they produce no hit
 * there.
 */
package com.torralio.morning.analytics

object LMMTrack {
    const val USER_LOGOUT = "user_logout"
    const val LAUNCH_SOURCE = "launch_source"
    const val SUBSCRIPTION_START = "subscription_start"
    const val SUBSCRIPTION_END = "subscription_end"
    const val ADVERTISING_ID = "advertising_id"
}
