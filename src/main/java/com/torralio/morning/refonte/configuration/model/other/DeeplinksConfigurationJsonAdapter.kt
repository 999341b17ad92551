/*
 * Converts DeeplinksConfiguration to and from a JSON object with one known key, "url". fromJson
 * ignores other keys and uses one mask bit to track whether "url" arrived. It then builds the
 * result directly or through the cached default-arguments constructor. toJson always writes the
 * key.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils

class DeeplinksConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<DeeplinksConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<DeeplinksConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(44, "GeneratedJsonAdapter(DeeplinksConfiguration)")

    override fun fromJson(reader: JsonReader): DeeplinksConfiguration {
        var url: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    // A repeated "url" key overwrites the earlier value and clears the same bit
                    // again, so the last occurrence wins.
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"url":"x","extra":1} gives mask ~0x1, so the direct constructor runs; the
        // extra key was skipped.
        if (mask == 0x1.inv()) {
            return DeeplinksConfiguration(url)
        }
        // The synthetic signature is the field's String, then the Int mask and the marker.
        val localConstructor: Constructor<DeeplinksConfiguration> = this.constructorRef ?: DeeplinksConfiguration::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(url, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: DeeplinksConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
