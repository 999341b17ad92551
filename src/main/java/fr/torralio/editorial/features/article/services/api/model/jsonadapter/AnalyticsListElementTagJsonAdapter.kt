/*
 * Reads a list of AnalyticsElementTag from a JSON object that holds a tags array, and FACTORY
 * offers this adapter only for exactly List<AnalyticsElementTag>. Each non-null entry goes through
 * whatever adapter Moshi returns for the single tag class. Entries that come back null are
 * skipped, so the result holds only tags that parsed.
 */
package fr.torralio.editorial.features.article.services.api.model.jsonadapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import unnamed.JsonMapHelper

class AnalyticsListElementTagJsonAdapter(private val moshi: Moshi) : JsonAdapter<List<AnalyticsElementTag>>() {

    companion object {
        // Provides this adapter to Moshi for List<AnalyticsElementTag>
        val FACTORY = JsonAdapter.Factory { type, _, moshi ->
            if (Types.equals(type, Types.newParameterizedType(List::class.java, AnalyticsElementTag::class.java))) {
                AnalyticsListElementTagJsonAdapter(moshi)
            } else {
                null
            }
        }
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): List<AnalyticsElementTag> {
        // A value that is not an object becomes null here instead of throwing, and the tags lookup
        // then gets a null map.
        val map = jsonReader.readJsonValue() as? Map<String, Any?>

        val rawTags = JsonMapHelper.instance.getList("tags", map)
        val tags = ArrayList<AnalyticsElementTag>()
        // When there is no tags list, the result is an empty list, never null.
        rawTags?.filterNotNull()?.forEach { rawTag ->
            val tag = moshi.adapter(AnalyticsElementTag::class.java)
                .nullSafe()
                .fromJsonValue(rawTag as? Map<String, Any?>)

            tag?.let {
                tags.add(it)
            }
        }
        return tags
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: List<AnalyticsElementTag>?) {
    }
}
