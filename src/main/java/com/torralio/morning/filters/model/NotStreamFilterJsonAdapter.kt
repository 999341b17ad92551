/*
 * Reads and writes a NotStreamFilter as a JSON object whose single "filter" field holds one nested
 * filter. Moshi's StreamFilter adapter handles that nested filter, so the concrete type produced
 * depends on how that adapter is registered. Unknown keys are skipped, and the wrapper is built
 * only after the object is closed.
 */
package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<NotStreamFilter>() {

    private val options = JsonReader.Options.of("filter")

    private val filterAdapter =
        moshi.adapter<StreamFilter>(StreamFilter::class.java, emptySet(), "filter")

    override fun fromJson(reader: JsonReader): NotStreamFilter {
        var filter: StreamFilter? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null nested filter throws, and a repeated key keeps the last one read.
                0 -> filter = filterAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("filter", "filter", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "filter" key throws instead of using the constructor's default StreamFilter().
        return NotStreamFilter(
            filter = filter
                ?: throw Util.missingProperty("filter", "filter", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NotStreamFilter?) {
        value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("filter")
        // The nested filter is written through the same adapter that reads it back.
        filterAdapter.toJson(writer, value.filter)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotStreamFilter)"
}
