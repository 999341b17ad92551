package fr.torralio.editorial.features.article.services.api.model

import com.squareup.moshi.Json
import java.io.Serializable
import unnamed.BaseAnalyticsTag
import fr.torralio.foundation.filters.StreamFilter

/**
 * rawJSON holds every key of the source object, including provider and parsing_filter.
 */
class AnalyticsElementTag(
        @Json(name = "provider") private val provider: String,
        /**
         * Optional - allows filtering on some attributes
         */
        @Json(name = "parsing_filter") private val streamFilter: StreamFilter? = null,
        private val rawJSON: HashMap<String, Any>
) :
        BaseAnalyticsTag(provider, rawJSON),
        Serializable {

    override fun getProvider(): String = provider

    override fun getRawJson(): Map<String, Any> = rawJSON

    /**
     * Active only when a filter exists and is not empty. A null filter means no filtering.
     */
    override fun hasActiveFilter(): Boolean {
        return streamFilter != null && !streamFilter.isEmpty
    }
}
