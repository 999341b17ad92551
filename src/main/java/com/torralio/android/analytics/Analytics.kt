package com.torralio.android.analytics

import com.torralio.android.analytics.events.Page
import com.torralio.android.analytics.events.Track
import com.torralio.android.analytics.events.UserProperties

/**
 * Allows you to interact with analytics providers easily.
 *
 * It can interact with any provider compliant with [AnalyticsProvider].
 *
 * You can register one or multiple active providers via [Analytics.add] and [Analytics.remove].
 *
 * Each active provider will receive [Track], [Page] and [UserProperties] events and must implement
 * the corresponding functions defined in [AnalyticsProvider].
 *
 * You can be informed about errors thanks to [ErrorAnalytics]
 */
class Analytics : AnalyticsProvider {

    // Boolean values as provider
    override var isInit: Boolean = false
    /**
     * Defaults to true. When false, track, identify and page skip every provider, but init still
     * runs.
     */
    override var isActive: Boolean = true

    var errorAnalytics: ErrorAnalytics? = null

    /**
     * Providers are notified in insertion order. Duplicates are allowed, so a provider added twice
     * receives each event twice.
     */
    private var providers: MutableList<AnalyticsProvider> = mutableListOf()

    override fun init() {
        providers.forEach {
            it.init()
            // Set inside the loop, so isInit stays false when no providers are registered. An
            // exception thrown by a provider's init is not caught here.
            isInit = true
        }
    }

    override fun track(track: Track) {
        if (isActive) {
            providers.forEach {
                // A throwing provider does not stop delivery. Its exception goes to errorAnalytics
                // if set and is otherwise dropped, and the remaining providers still get the
                // event.
                try {
                    it.track(track)
                } catch (e: java.lang.Exception) {
                    // Handle exception and continue
                    errorAnalytics?.error(e)
                }
            }
        }
    }

    override fun identify(userProperty: UserProperties) {
        if (isActive) {
            providers.forEach {
                try {
                    it.identify(userProperty)
                } catch (e: java.lang.Exception) {
                    // Handle exception and continue
                    errorAnalytics?.error(e)
                }
            }
        }
    }

    override fun page(page: Page) {
        if (isActive) {
            providers.forEach {
                try {
                    it.page(page)
                } catch (e: java.lang.Exception) {
                    // Handle exception and continue
                    errorAnalytics?.error(e)
                }
            }
        }
    }

    /**
     * Adds an analytics provider to be notify for each action
     */
    fun add(provider: AnalyticsProvider): Analytics =
        apply {
            providers.add(provider)
        }

    /**
     * Removes an analytics provider to be not notify for each action anymore
     */
    fun remove(provider: AnalyticsProvider): Analytics =
        apply {
            // Removes only the first matching entry.
            providers.remove(provider)
        }

    interface ErrorAnalytics {
        fun error(e: Exception)
    }
}
