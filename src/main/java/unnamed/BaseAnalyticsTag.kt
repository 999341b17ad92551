package unnamed

import java.io.Serializable

/**
 * A tag an analytics provider is sent: the provider's name and the tag's raw JSON (every key of
 * the source object). A tag with an active filter is sent only when its filter matches.
 */
abstract class BaseAnalyticsTag(provider: String, rawJSON: Map<String, Any>) : Serializable {

    abstract fun getProvider(): String

    abstract fun getRawJson(): Map<String, Any>

    abstract fun hasActiveFilter(): Boolean
}
