/*
 * Reads one AnalyticsElementTag from a JSON object through Moshi, and FACTORY offers this adapter
 * only for that exact class. The whole object is read into a map, and provider is required. The
 * parsing_filter value goes through Moshi's StreamFilter adapter, and every key, those two
 * included, is copied into the tag's raw map.
 */
package fr.torralio.editorial.features.article.services.api.model.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import unnamed.JsonMapHelper
import fr.torralio.foundation.filters.StreamFilter

class AnalyticsElementTagJsonAdapter(private val moshi: Moshi) : JsonAdapter<AnalyticsElementTag>() {

    companion object {
        // Provides this adapter to Moshi for AnalyticsElementTag
        val FACTORY = JsonAdapter.Factory { type, _, moshi ->
            if (type == AnalyticsElementTag::class.java) AnalyticsElementTagJsonAdapter(moshi) else null
        }
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): AnalyticsElementTag? {
        // Any value that is not a JSON object, null included, makes this cast throw.
        val map = jsonReader.readJsonValue() as Map<String, Any>

        JsonMapHelper.instance.getString("provider", map).let { provider ->
            if (provider == null) {
                // A missing or null provider yields null, and the list adapter then drops this
                // tag.
                return null
            }

            val parsingFilter: StreamFilter? =
                moshi.adapter(StreamFilter::class.java).fromJsonValue(map["parsing_filter"])

            val rawTag = HashMap<String, Any>()
            // Copied into a HashMap because the tag's constructor takes that type.
            map.forEach { rawTag[it.key] = it.value }

            return AnalyticsElementTag(provider, parsingFilter, rawTag)
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: AnalyticsElementTag?) {
    }
}
