/*
 * Converts a SelectionCodeStreamFilter to and from a JSON object whose single value is the Regex,
 * using a Regex adapter taken from Moshi at construction. The transient input is not serialized,
 * so a freshly read filter's matches() returns false until input is set. Once input is set, the
 * whole input must fit the pattern, because Regex.matches requires a full match.
 */
package com.torralio.morning.filters.model

import unnamed.ClassAdapterLookup
import com.squareup.moshi.Moshi
import unnamed.en2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class SelectionCodeStreamFilterJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelectionCodeStreamFilter>() {

    private val options: JsonReader.b = JsonReader.b.a("selection_code")

    private val selectionCodeAdapter: JsonAdapter<Regex> = ClassAdapterLookup.adapter(moshi,
            Regex::class.java, "selectionCode",
            "moshi.adapter(Regex::cla\u2026),\n      \"selectionCode\")")

    override fun fromJson(reader: JsonReader): SelectionCodeStreamFilter {
        var selectionCode: Regex? = null
        reader.b()
        while (reader.i()) {
            when (reader.v(options)) {
                0 -> selectionCode = selectionCodeAdapter.fromJson(reader) ?: throw
                en2.o("selectionCode", "selection_code", reader)

                -1 -> {
                    reader.x()
                    reader.y()
                }
            }
        }
        reader.e()
        // Without a selection code, the throw inside the argument ends parsing. So the
        // empty-pattern default, which matches only an empty input, is never reached from JSON.
        return SelectionCodeStreamFilter(
                selectionCode = selectionCode ?: throw en2.h("selectionCode",
                "selection_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SelectionCodeStreamFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.b()
        writer.j("selection_code")
        selectionCodeAdapter.toJson(writer, value.selectionCode)
        writer.f()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SelectionCodeStreamFilter)"

}
