/*
 * Turns one JSON object into an AnalyticsElementTag. It reads the whole value as a map, hands
 * parsing_filter to the ParsingFilter adapter and keeps every key in the raw map. Writing produces
 * nothing.
 */
package fr.torralio.android.editorial.article.data.adapter

import fr.torralio.android.editorial.article.data.model.AnalyticsElementTag
import unnamed.AnalyticsElementTagFactory
import unnamed.FromJson
import unnamed.JsonAdapter
import unnamed.JsonMapUtils.getString
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.ParsingFilter
import unnamed.ToJson

class AnalyticsElementTagJsonAdapter(private val moshi: Moshi) : JsonAdapter<AnalyticsElementTag>() {
    companion object {
        val FACTORY: JsonAdapter.Factory = AnalyticsElementTagFactory.INSTANCE
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): AnalyticsElementTag? {
        // Reads the whole object at once, so the provider check, the filter lookup and the raw
        // copy all work on the same map.
        val json = jsonReader.readJsonValue() as Map<String, Any>
        // Provider is mandatory, let's skip it if it is missing
        val provider = json.getString("provider") ?: return null
        val parsingFilterAdapter = moshi.adapter(ParsingFilter::class.java)

        val parsingFilter = parsingFilterAdapter.fromJsonValue(json["parsing_filter"])

        val hashMap = hashMapOf<String, Any>()
        // Keep a copy of the parsed map as raw JSON
        json.forEach {
            // The copy is shallow and keeps provider and parsing_filter too: for
            // {"provider":"p","x":1} the raw map holds both keys.
            hashMap[it.key] = it.value
        }

        return AnalyticsElementTag(provider, parsingFilter, hashMap)
    }

    @ToJson
    override fun toJson(jsonWriter: JsonWriter, value: AnalyticsElementTag?) {
        // Serialization is a no-op
    }

}
