package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The app's tracker: it passes every event to each of its started providers. [start] starts the
 * providers that need no consent; events sent before that reach none.
 */
class AnalyticsTrackerImpl(private val providers: List<AnalyticsTracker>) : AnalyticsTracker {

    private val started = LinkedHashSet<AnalyticsTracker>()

    override fun start() {
        providers.filter { !it.isConsentRequired() }.forEach { startProvider(it) }
    }

    override fun stop() {
        synchronized(started) { started.toList().also { started.clear() } }.forEach { it.stop() }
    }

    override fun track(event: AnalyticsEventBase, source: AnalyticsSource?, inBackground: Boolean) {
        synchronized(started) { started.toList() }.forEach { it.track(event, source, inBackground) }
    }

    private fun startProvider(provider: AnalyticsTracker) {
        val added = synchronized(started) { started.add(provider) }
        if (added) provider.start()
    }
}

/**
 * The app's tracker under the names other screens give it (Kotlin callers; Java callers name
 * [AnalyticsTrackerImpl]).
 */
typealias DefaultAnalyticsTracker = AnalyticsTrackerImpl

typealias AnalyticsDispatcher = AnalyticsTrackerImpl
