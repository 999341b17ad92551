/*
 * Analytics tag holding a provider, an optional parsing filter and its raw JSON entries.
 */
package fr.torralio.editorial.article.data.model

import unnamed.AnalyticsTag
import unnamed.ParsingFilter
import com.squareup.moshi.Json

class AnalyticsElementTag(@Json(name = "provider") private val provider: String,
                          @Json(name = "parsing_filter") private val parsingFilter: ParsingFilter? = null,
                          private val rawJSON: HashMap<String, Any>) : AnalyticsTag(provider, rawJSON) {
    override fun getProvider() = provider

    override fun getRawJson() = rawJSON

    /**
     * Without a filter the tag is never filtered; with one, it is filtered only when isValid
     * returns false.
     */
    override fun isFiltered() = parsingFilter != null && !parsingFilter.isValid()
}
