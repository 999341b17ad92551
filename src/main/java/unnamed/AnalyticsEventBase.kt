package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Collections

/**
 * An analytics event: its name and, for each provider, its properties and its tags.
 */
abstract class AnalyticsEventBase {

    abstract val eventName: String

    /**
     * The event's properties as [provider] reports them; none by default.
     */
    open fun propertiesFor(provider: String): Map<String, Any?>? = getEventParams(provider)

    /**
     * The same, by the name the indexed events (AnalyticsEventNameProvider) override.
     */
    open fun getEventParams(provider: String): Map<String, Any?>? = buildParams(provider)

    /**
     * The same, by the name the event params (EventParams) override.
     */
    open fun buildParams(provider: String): Map<String, Any?>? = getEventProperties(provider)

    /**
     * The same, by the name the selection events override; none by default.
     */
    open fun getEventProperties(provider: String): Map<String, Any?>? = emptyMap()

    /**
     * The tags of the event that belong to [provider]; none by default.
     */
    open fun tagsFor(provider: String): List<TrackedItem> = filterByKey(provider).map { it as TrackedItem }

    /**
     * The same, by the name the event params (EventParams) override; none by default.
     */
    open fun filterByKey(providerKey: String): List<Any?> = emptyList()

    override fun toString(): String = eventName

    companion object {
        @JvmStatic
        fun <K, V> toImmutableMap(map: Map<K, V>): Map<K, V> = Collections.unmodifiableMap(LinkedHashMap(map))

        @JvmStatic
        fun secondsToMillis(seconds: Double): Long = (seconds * 1000).toLong()

        /**
         * Writes a presence flag, then the value when there is one.
         */
        @JvmStatic
        fun writeNullable(parcel: Parcel, value: Parcelable?) {
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                value.writeToParcel(parcel, 0)
            }
        }
    }
}
