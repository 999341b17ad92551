/*
 * Converts AnalyticsConfiguration to and from JSON objects keyed by last_teaser_timeout and
 * last_article_timeout, sending each number through one shared nullable Double adapter. fromJson
 * records in a bitmask which keys appeared. When one is absent, it builds the object through the
 * Kotlin defaults constructor, found by reflection and cached in a volatile field. toJson writes
 * both keys every time.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.EmptySet
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.MarginUtils
import com.squareup.moshi.JsonReader.Options

class AnalyticsConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<AnalyticsConfiguration>() {

    private val options: Options = Options.of("last_teaser_timeout", "last_article_timeout")
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, EmptySet.INSTANCE, "lastTeaserTimeout")
    @Volatile
    private var cachedConstructor: Constructor<AnalyticsConfiguration>? = null
    override fun toString(): String = MarginUtils.buildString(44, "GeneratedJsonAdapter(AnalyticsConfiguration)")
    override fun fromJson(reader: JsonReader): AnalyticsConfiguration {
        var localDouble1: Double? = null
        var localDouble2: Double? = null
        // Starts with every bit set, and key n clears bit n. The result is -4 when both keys
        // appear, -2 when only last_teaser_timeout does and -3 when only last_article_timeout
        // does.
        var i = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields -1 for an unknown key, whose name and value are then skipped; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localDouble1 = doubleAdapter.fromJson(reader)
                    i = i and 1.inv()
                }
                1 -> {
                    localDouble2 = doubleAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
            }
        }
        reader.endObject()
        // Every field was read, so no defaults are needed
        if (i == -4) return AnalyticsConfiguration(localDouble1, localDouble2)
        // Otherwise the synthetic defaults constructor fills in the missing fields from the mask
        val localConstructor = cachedConstructor ?: AnalyticsConfiguration::class.java.getDeclaredConstructor(
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { cachedConstructor = it }
        return localConstructor.newInstance(localDouble1, localDouble2, i, null)
    }

    override fun toJson(writer: JsonWriter, value_: AnalyticsConfiguration?) {
        // A null value is handed to ErrorLogger.fail instead of being written.
        if (value_ == null) {
            ErrorLogger.fail("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("last_teaser_timeout")
            doubleAdapter.toJson(writer, value_.lastTeaserTimeout)
            writer.name("last_article_timeout")
            doubleAdapter.toJson(writer, value_.lastArticleTimeout)
            writer.endObject()
        }
    }
}
