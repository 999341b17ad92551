/*
 * Reads and writes an OrStreamFilter as a JSON object holding its filter list, using a
 * List<StreamFilter> adapter taken from Moshi at construction. The list is collected inside the
 * reader loop, and the filter is built only after the loop.
 */
package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import unnamed.TypeAdapterLookup
import com.squareup.moshi.Moshi
import unnamed.en2
import unnamed.gj2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class OrStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<OrStreamFilter>() {

    private val options: JsonReader.b = JsonReader.b.a("filters")

    private val filtersAdapter: JsonAdapter<List<StreamFilter>> = TypeAdapterLookup.adapter(moshi,
            gj2.e(List::class.java, StreamFilter::class.java), "filters",
            "moshi.adapter(Types.newP\u2026   emptySet(), \"filters\")")

    override fun fromJson(reader: JsonReader): OrStreamFilter {
        var filters: List<StreamFilter>? = null
        reader.b()
        while (reader.i()) {
            when (reader.v(options)) {
                // A null result from filtersAdapter throws at once instead of being stored.
                0 -> filters = filtersAdapter.fromJson(reader) ?: throw en2.o("filters",
                        "filters", reader)
                -1 -> {
                    reader.x()
                    reader.y()
                }
            }
        }
        reader.e()
        // If the loop ends with filters still null, the throw inside the argument fires. So this
        // adapter never uses the constructor's empty-list default, and every OrStreamFilter it
        // returns has a non-null list.
        return OrStreamFilter(
                filters = filters ?: throw en2.h("filters", "filters", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OrStreamFilter?) {
        // A null value is refused outright; as the message says, callers that need null output
        // wrap the adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.b()
        writer.j("filters")
        filtersAdapter.toJson(writer, value.filters)
        writer.f()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrStreamFilter)"

}
