package com.torralio.android.analytics

import com.torralio.android.analytics.events.Page
import com.torralio.android.analytics.events.Track
import com.torralio.android.analytics.events.UserProperties

/**
 * Generic analytics to be implemented if you want to support an analytics provider.
 */
interface AnalyticsProvider {

    // Is initialized state
    var isInit: Boolean

    // Active state
    var isActive: Boolean

    /**
     * Initialize the provider
     */
    fun init() {
        // An inactive provider is never marked initialized, so later events try init again.
        if (isActive) {
            isInit = true
        }
    }

    /***
     * Send analytics tracking
     *
     * @param track [Track]
     */
    fun track(track: Track) {
        // Initializes lazily on the first event. An override that skips super never gets this.
        if (!isInit && isActive) {
            init()
        }
    }

    /***
     * Send identifying data to the analytics tracking
     *
     * @param userProperty [UserProperties]
     */
    fun identify(userProperty: UserProperties) {
        if (!isInit && isActive) {
            init()
        }
    }

    /***
     * Send page analytics tracking
     *
     * @param page [Page]
     */
    fun page(page: Page) {
        if (!isInit && isActive) {
            init()
        }
    }
}
