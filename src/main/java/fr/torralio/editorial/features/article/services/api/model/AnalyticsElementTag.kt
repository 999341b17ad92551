/*
 * Holds one analytics tag parsed from JSON: its provider, an optional stream filter and the full
 * raw map. The same provider and raw map answer both the BaseAnalyticsTag and the TrackedItem
 * accessors. isIgnored first checks hasActiveFilter, so a tag whose filter is null or empty is
 * never ignored and its filter is never evaluated.
 */
package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import java.io.Serializable
import unnamed.BaseAnalyticsTag
import unnamed.TrackedItem
import fr.torralio.foundation.filters.StreamFilter

class AnalyticsElementTag(
        @Json(name = "provider") private val provider: String,
        /**
         * Optional - allows filtering on some attributes
         */
        @Json(name = "parsing_filter") val streamFilter: StreamFilter? = null,
        private val rawJSON: HashMap<String, Any>
) :
        BaseAnalyticsTag(provider, rawJSON),
        TrackedItem,
        Serializable {

    override fun getProvider(): String = provider

    override fun getRawJson(): Map<String, Any> = rawJSON

    override fun provider(): String = provider

    override fun data(): Map<String, Any?> = rawJSON

    /**
     * True when the filter, once given its values (applyStreamFilter), does not hold.
     */
    override val isIgnored: Boolean
        get() = hasActiveFilter() && !streamFilter!!.matches()

    override fun hasActiveFilter(): Boolean {
        return streamFilter != null && !streamFilter.isEmpty
    }
}
