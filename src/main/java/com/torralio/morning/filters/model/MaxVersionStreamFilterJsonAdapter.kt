/*
 * Reads and writes a MaxVersionStreamFilter as a JSON object with one "version" string. fromJson
 * reads that string, skips any other key with its value, and builds the filter after the object is
 * closed. The version text is stored as given and only parsed into a Version when matches() runs.
 */
package com.torralio.morning.filters.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MaxVersionStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<MaxVersionStreamFilter>() {

    private val options = JsonReader.Options.of("version")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "version")

    override fun fromJson(reader: JsonReader): MaxVersionStreamFilter {
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null version value throws, and a repeated key keeps the last string.
                0 -> version = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // currentVersion is left null here, so the filter does not match until a caller injects
        // it. A missing key throws instead of using the empty-string default.
        return MaxVersionStreamFilter(
            version = version
                ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MaxVersionStreamFilter?) {
        value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("version")
        // currentVersion is never written, so it must be injected again after each parse.
        stringAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MaxVersionStreamFilter)"
}
