package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * Receives the analytics events of the screens. Each provider (Firebase, ...) is one, and
 * [AnalyticsTrackerImpl] hands every event on to the providers it holds.
 */
interface AnalyticsTracker {

    fun type(): AnalyticsType = AnalyticsType.ANALYTICS

    /**
     * A provider that needs the user's consent is started only once it is given.
     */
    fun isConsentRequired(): Boolean = false

    fun start() {}

    fun stop() {}

    /**
     * [source] is where the user came from; [inBackground] is set for events sent while no screen
     * is shown.
     */
    fun track(event: AnalyticsEventBase, source: AnalyticsSource?, inBackground: Boolean)

    fun track(event: AnalyticsEventBase, source: AnalyticsSource?) = track(event, source, false)

    companion object {
        /** One tracker for the events of both (a single one when they are the same). */
        operator fun invoke(service: AnalyticsTracker, dispatcher: AnalyticsTracker): AnalyticsTracker =
            if (service === dispatcher) service else AnalyticsTrackerImpl(listOf(service, dispatcher))
    }
}

/**
 * The tracker under the names other screens give it (Kotlin callers; Java callers name
 * [AnalyticsTracker]).
 */
typealias AnalyticsTracker2 = AnalyticsTracker
