/*
 * Reads a JSON object of three nullable strings into a Brand and writes them back. Values are
 * collected in an array indexed by option position, so name, logo and background land in slots 0,
 * 1 and 2, matching the argument order of Brand's constructor.
 */
package com.torralio.morning.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** The adapter Moshi's code generation writes for [Brand] (@JsonClass(generateAdapter = true)). */
class BrandJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<Brand>() {
    private val options = JsonReader.Options.of("name", "logo", "background")

    override fun fromJson(reader: JsonReader): Brand {
        val values = arrayOfNulls<String>(3)
        reader.beginObject()
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // selectName gives -1 for a key not in options; that key is skipped with its value.
            // Any option key that never appears stays null, and a repeated key keeps its last
            // value.
            if (index == -1) {
                reader.skipName()
                reader.skipValue()
            } else {
                values[index] = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
            }
        }
        reader.endObject()
        return Brand(values[0], values[1], values[2])
    }

    override fun toJson(writer: JsonWriter, value: Brand?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name").value(value.name)
        writer.name("logo").value(value.logo)
        writer.name("background").value(value.background)
        writer.endObject()
    }
}
