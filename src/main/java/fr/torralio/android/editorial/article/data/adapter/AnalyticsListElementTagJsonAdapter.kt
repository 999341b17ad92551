/*
 * Parses an object's tags array into a list of AnalyticsElementTag. Each entry goes through the
 * adapter Moshi resolves for that type, and entries that decode to null are dropped. Writing
 * produces nothing.
 */
package fr.torralio.android.editorial.article.data.adapter

import fr.torralio.android.editorial.article.data.model.AnalyticsElementTag
import unnamed.AnalyticsListElementTagFactory
import unnamed.FromJson
import unnamed.JsonAdapter
import unnamed.JsonMapUtils.getList
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.ToJson

class AnalyticsListElementTagJsonAdapter(private val moshi: Moshi) : JsonAdapter<List<AnalyticsElementTag>>() {
    companion object {
        val FACTORY: JsonAdapter.Factory = AnalyticsListElementTagFactory.INSTANCE
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): List<AnalyticsElementTag> {
        // A value that is not an object casts to null. When getList yields null, the loop is
        // skipped and an empty list is returned.
        val json = jsonReader.readJsonValue() as? Map<String, Any>
        val tags = json.getList("tags")
        val targetTags = arrayListOf<AnalyticsElementTag>()
        tags?.filterNotNull()?.forEach {
            // Entries that are not maps cast to null, and nullSafe turns that into a null tag: for
            // [{"provider":"a"},"x"], only the first entry can be kept.
            val analyticsTag = moshi.adapter(AnalyticsElementTag::class.java).nullSafe().fromJsonValue(it as? Map<*, *>)
            if (analyticsTag != null) {
                targetTags.add(analyticsTag)
            }
        }
        return targetTags
    }

    @ToJson
    override fun toJson(jsonWriter: JsonWriter, value: List<AnalyticsElementTag>?) {
        // Serialization is a no-op
    }
}
