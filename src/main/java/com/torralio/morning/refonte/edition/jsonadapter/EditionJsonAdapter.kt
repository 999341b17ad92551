/*
 * Maps Edition to and from JSON by hand: it reads the whole value into a map tree and picks each
 * key out of it, and on writing it emits every key explicitly. Nested Survey, Article and Date
 * values go through adapters taken from the same Moshi instance. Both directions swallow any
 * exception: reading then yields null, and writing stops where it failed. FACTORY hands this
 * adapter to Moshi for the Edition type.
 */
package com.torralio.morning.refonte.edition.jsonadapter

import com.squareup.moshi.Moshi
import com.torralio.morning.article.model.Article
import com.torralio.morning.configuration.model.Survey
import com.torralio.morning.refonte.edition.model.Edition
import unnamed.AdapterUtils
import unnamed.AppUtils
import unnamed.FromJson
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Log2
import unnamed.ToJson
import unnamed.TypeUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Edition Json Adapter class.
 */
class EditionJsonAdapter(val moshi: Moshi) : JsonAdapter<Edition>() {
    
    @FromJson
    override fun fromJson(jsonReader: JsonReader): Edition? {
        return try {
            // readJsonValue consumes the entire value, so the reader moves past it even when it is
            // not an object and null is returned.
            val jsonValue = jsonReader.readJsonValue()
            if (jsonValue is Map<*, *>) {
                // String fields use as? String, so a key holding a number reads as null instead of
                // failing. The expiryDate adapter is nonNull(), so a missing or null expiryDate
                // throws and the catch turns the whole edition into null. survey, elements and
                // branded_article differ: they are only parsed when present.
                Edition(AdapterUtils.getIntValue("id", jsonValue),
                    jsonValue["date"] as? String,
                    moshi.adapter(Date::class.java).nonNull().fromJsonValue(jsonValue["expiryDate"]),
                    jsonValue["subscriberUrl"] as? String,
                    jsonValue["nonSubscriberUrl"] as? String,
                    AdapterUtils.getIntValue("exportId", jsonValue),
                    AdapterUtils.getIntValue("minimumRequiredReaderVersion", jsonValue),
                    jsonValue["layout"] as? String,
                    jsonValue["survey"]?.let { moshi.adapter(Survey::class.java).nonNull().fromJsonValue(it) },
                    jsonValue["elements"]?.let { moshi.adapter<List<Article>>(TypeUtil.newParameterizedType(List::class.java,
                        Article::class.java), AppUtils.NO_ANNOTATIONS, null).nonNull().fromJsonValue(it) },
                    jsonValue["branded_article"]?.let { moshi.adapter(Article::class.java).nonNull().fromJsonValue(it) }
                )
            } else null
        } catch (e: Exception) {
            // Any failure inside, including one from a nested adapter, ends here with null after
            // the Log2.broadcastInfo() call.
            Log2.broadcastInfo()
            null
        }
    }
    
    @ToJson
    override fun toJson(jsonWriter: JsonWriter, edition: Edition?) {
        try {
            // A null edition still produces an object, with every key set to JSON null.
            jsonWriter.beginObject()
            
            jsonWriter.name("id")
            if (edition != null) jsonWriter.value(edition.id.toLong()) else jsonWriter.nullValue()
            jsonWriter.name("date")
            if (edition?.date != null) jsonWriter.value(edition.date) else jsonWriter.nullValue()
            jsonWriter.name("nonSubscriberUrl")
            if (edition?.freeUrl != null) jsonWriter.value(edition.freeUrl) else jsonWriter.nullValue()
            jsonWriter.name("subscriberUrl")
            if (edition?.premiumUrl != null) jsonWriter.value(edition.premiumUrl) else jsonWriter.nullValue()
            jsonWriter.name("exportId")
            if (edition != null) jsonWriter.value(edition.exportId.toLong()) else jsonWriter.nullValue()
            jsonWriter.name("layout")
            if (edition?.layoutPath != null) jsonWriter.value(edition.layoutPath) else jsonWriter.nullValue()
            jsonWriter.name("survey")
            if (edition?.survey != null) moshi.adapter(Survey::class.java).nonNull()
                .toJson(jsonWriter, edition.survey) else jsonWriter.nullValue()
            jsonWriter.name("expiryDate")
            // Written as a string in this pattern but read back through the Moshi Date adapter, so
            // that adapter must accept this format for a round trip to keep the date.
            if (edition?.expiryDate == null) jsonWriter.nullValue()
            else jsonWriter.value(
                SimpleDateFormat("yyyy-MM-dd'T'HH:mmZZZZZ",
                    Locale.getDefault()).format(edition.expiryDate))
            jsonWriter.name("elements")
            if (edition?.articlesList != null)
                moshi.adapter<List<Article>>(TypeUtil.newParameterizedType(List::class.java, Article::class.java),
                    AppUtils.NO_ANNOTATIONS, null).nonNull()
                    .toJson(jsonWriter, edition.articlesList) else jsonWriter.nullValue()
            jsonWriter.name("branded_article")
            if (edition?.brandedArticle != null) moshi.adapter(Article::class.java).nonNull()
                .toJson(jsonWriter, edition.brandedArticle) else jsonWriter.nullValue()
            jsonWriter.name("minimumRequiredReaderVersion")
            if (edition != null) jsonWriter.value(edition.readerVersion.toLong()) else jsonWriter.nullValue()
            
            jsonWriter.endObject()
        } catch (e: Exception) {
            // A failure mid-write is swallowed after Log2.broadcastReset(), leaving the object
            // partly written without its endObject.
            Log2.broadcastReset()
        }
    }
    
    companion object {
        /**
         * Returns this adapter for any type whose raw class is Edition and null otherwise, letting
         * Moshi try its next factory; each match builds a new adapter.
         */
        @JvmField
        val FACTORY: com.squareup.moshi.JsonAdapter.Factory = com.squareup.moshi.JsonAdapter.Factory { type, _, moshi ->
            if (com.squareup.moshi.Types.getRawType(type) == Edition::class.java) EditionJsonAdapter(moshi) else null
        }
        
    }
}
