/*
 * Reads and writes an AndStreamFilter as a JSON object holding a single "filters" array, handing
 * the array to whatever adapter Moshi supplies for List<StreamFilter>. fromJson makes one pass
 * over the object's names. It keeps the array and skips every other key, and it builds the filter
 * only after endObject has consumed the closing brace.
 */
package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AndStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<AndStreamFilter>() {

    private val options = JsonReader.Options.of("filters")

    private val filtersAdapter =
        moshi.adapter<List<StreamFilter>>(Types.newParameterizedType(List::class.java, StreamFilter::class.java), emptySet(), "filters")

    override fun fromJson(reader: JsonReader): AndStreamFilter {
        var filters: List<StreamFilter>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> filters = filtersAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("filters", "filters", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "filters" key throws here instead of falling back to the constructor's
        // empty-list default.
        return AndStreamFilter(
            filters = filters
                ?: throw Util.missingProperty("filters", "filters", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AndStreamFilter?) {
        // Only the nested list is written, under the same "filters" name that fromJson expects.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("filters")
        filtersAdapter.toJson(writer, value.filters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AndStreamFilter)"
}
