/*
 * Holds one analytics tag. The provider and raw JSON go to ElementTag and are returned by its
 * overrides, and hasParsingFilter is true only for a filter that is non-null and non-empty.
 */
package fr.torralio.android.editorial.article.data.model

import unnamed.ElementTag
import unnamed.Json
import unnamed.ParsingFilter

class AnalyticsElementTag(
    @Json(name = "provider") val provider: String,
    @Json(name = "parsing_filter") val parsingFilter: ParsingFilter? = null,
    val rawJSON: HashMap<String, Any>
) : ElementTag(provider, rawJSON) {
    override fun providerName() = provider

    override fun rawJsonMap(): Map<String, Any> = rawJSON

    override fun hasParsingFilter() = parsingFilter?.isEmpty() == false
}
