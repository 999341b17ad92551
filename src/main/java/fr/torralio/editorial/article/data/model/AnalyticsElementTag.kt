package fr.torralio.editorial.article.data.model

import unnamed.AnalyticsTag
import unnamed.ParsingFilter
import unnamed.ly0

class AnalyticsElementTag(@ly0(name = "provider") private val provider: String,
                          @ly0(name = "parsing_filter") private val parsingFilter: ParsingFilter? = null,
                          private val rawJSON: HashMap<String, Any>) : AnalyticsTag(provider, rawJSON) {
    override fun getProvider() = provider

    override fun getRawJson() = rawJSON

    /**
     * A tag is filtered only when a parsing filter exists and reports itself invalid. Without a
     * filter it is never filtered.
     */
    override fun isFiltered() = parsingFilter != null && !parsingFilter.isValid()
}
