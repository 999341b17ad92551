/*
 * Reads and writes ErrorFilter objects as JSON objects with the keys type, pattern and sampling
 * through Moshi. fromJson puts each known key into a local variable and skips unknown keys. It
 * builds the ErrorFilter only after the closing brace, so a missing required key is reported once
 * the whole object has been read. toJson writes all three keys in a fixed order.
 */
package com.torralio.morning.analytics.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.MarginUtils

internal class ErrorFilterJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorFilter>() {
    /**
     * selectName returns the index of the matching name in this list (0 type, 1 pattern, 2
     * sampling), or -1 for any other key.
     */
    private val options: Options = Options.of("type", "pattern", "sampling")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "sampling")

    override fun fromJson(reader: JsonReader): ErrorFilter {
        reader.beginObject()
        var type: String? = null
        var pattern: String? = null
        var sampling: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for type or pattern throws at once; a repeated key
                // overwrites the earlier value.
                0 -> type = stringAdapter.fromJson(reader)
                        ?: throw AdapterUtils.unexpectedNull("type", "type", reader)
                1 -> pattern = stringAdapter.fromJson(reader)
                        ?: throw AdapterUtils.unexpectedNull("pattern", "pattern", reader)
                // sampling may be absent or null, and then stays null.
                2 -> sampling = doubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A type or pattern that never appeared throws here; for example {"type":"x"} fails on
        // pattern.
        return ErrorFilter(
            type = type ?: throw AdapterUtils.missingProperty("type", "type", reader),
            pattern = pattern ?: throw AdapterUtils.missingProperty("pattern", "pattern", reader),
            sampling = sampling
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorFilter?) {
        // A null value is reported and nothing is written, not even a JSON null.
        if (value == null) {
            ErrorLogger.reportNull("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("pattern")
        stringAdapter.toJson(writer, value.pattern)
        writer.name("sampling")
        doubleAdapter.toJson(writer, value.sampling)
        writer.endObject()
    }

    override fun toString(): String = MarginUtils.withCapacity(33, "GeneratedJsonAdapter(ErrorFilter)")
}
