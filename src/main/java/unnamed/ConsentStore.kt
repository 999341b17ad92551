package unnamed

import android.content.SharedPreferences
import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * What an analytics provider may send and with what: the screens the user's consent allows, the
 * tags injected for an event, the attributes and user properties of a provider.
 */
interface ConsentStore {
    fun isAllowed(screen: String, provider: String): Boolean

    fun getTrackedItems(event: AnalyticsEventBase, provider: String): List<TrackedItem>?

    fun getAttributes(source: AnalyticsSource?, provider: String, parameters: Map<String, Any?>): Map<String, Any>

    fun getProviderValue(provider: String, source: AnalyticsSource?): Any?

    fun userProperties(provider: String): Map<String, Any?>

    fun getPropertiesFor(provider: String): Map<String, Any?>
}

/**
 * The store over the consent choice the consent page saved ([CmpService]): page views are allowed
 * once the consent is given; each event is injected as one provider event of its own name, with
 * its parameters and source as attributes and the consent as user property.
 */
class CmpConsentStore(private val preferences: SharedPreferences) : ConsentStore {

    private val isAccepted: Boolean
        get() = preferences.getBoolean(CmpService.KEY_ACCEPTED, false)

    override fun isAllowed(screen: String, provider: String) = isAccepted

    override fun getTrackedItems(event: AnalyticsEventBase, provider: String): List<TrackedItem> =
        listOf(EventTag(provider, mapOf("type" to "event", "name" to event.eventName, "increment_page_view_count" to (event is PageViewEvent))))

    override fun getAttributes(source: AnalyticsSource?, provider: String, parameters: Map<String, Any?>): Map<String, Any> =
        parameters.filterValues { it != null }.mapValues { it.value!! } + listOfNotNull(source?.let { "source" to it.value })

    override fun getProviderValue(provider: String, source: AnalyticsSource?): Any? = source?.value

    override fun userProperties(provider: String): Map<String, Any?> = emptyMap()

    override fun getPropertiesFor(provider: String): Map<String, Any?> = mapOf("consent" to isAccepted)

    private class EventTag(private val provider: String, private val data: Map<String, Any?>) : TrackedItem {
        override fun provider() = provider
        override fun data() = data
        override val isIgnored = false
    }
}
