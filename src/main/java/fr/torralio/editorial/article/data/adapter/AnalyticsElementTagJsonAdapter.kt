/*
 * Moshi adapter that builds an AnalyticsElementTag from a JSON object. It casts the read value to
 * a map, requires a provider string and decodes parsing_filter with the ParsingFilter adapter. It
 * also keeps a copy of every entry.
 */
package fr.torralio.editorial.article.data.adapter

import fr.torralio.editorial.article.data.model.AnalyticsElementTag
import unnamed.JsonHelper
import unnamed.ParsingFilter
import com.squareup.moshi.Moshi
import unnamed.bo0
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import unnamed.pg2
import com.squareup.moshi.JsonReader

class AnalyticsElementTagJsonAdapter(private val moshi: Moshi) : JsonAdapter<AnalyticsElementTag?>() {
    companion object {
        @JvmField
        val FACTORY = JsonAdapter.e { type, _, moshi ->
            if (type == AnalyticsElementTag::class.java)
                // Other types get null, so the factory only claims the exact AnalyticsElementTag
                // class.
                AnalyticsElementTagJsonAdapter(moshi).nullSafe()
            else
                null
        }
    }

    @bo0
    override fun fromJson(reader: JsonReader): AnalyticsElementTag? = (reader.u() as Map<String, Any>).run {
        // When no provider string is found, the whole tag is null rather than an error.
        val provider = JsonHelper.getString(this, "provider") ?: return null
        val parsingFilter = moshi.a(ParsingFilter::class.java).fromJsonValue(this["parsing_filter"])
        // Shallow copy of every key, including provider and parsing_filter.
        val rawJson = HashMap<String, Any>().apply {
            this@run.forEach { this[it.key] = it.value }
        }

        return AnalyticsElementTag(provider, parsingFilter, rawJson)
    }

    @pg2
    override fun toJson(writer: JsonWriter, block: AnalyticsElementTag?) = Unit
}
