package fr.torralio.foundation.filters.adapters

import fr.torralio.foundation.filters.StreamFilter
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi

/**
 * Reads a list of stream filters (the "filters" of "and"/"or"): each element through the
 * StreamFilter adapter; elements it rejects, and JSON nulls, are dropped, so the list can be
 * shorter than the input. Anything other than a JSON array gives null.
 */
class StreamFiltersJsonAdapter(private val moshi: Moshi) : JsonAdapter<List<StreamFilter>>() {

    override fun fromJson(reader: JsonReader): List<StreamFilter>? {
        return when (val value = reader.readJsonValue()) {
            is List<*> -> {
                // Looked up once and reused for every element.
                val filterAdapter = moshi.adapter(StreamFilter::class.java).nullSafe()
                value.mapNotNull { filterAdapter.fromJsonValue(it as Map<*, *>?) }
            }
            else -> null
        }
    }

    override fun toJson(writer: JsonWriter, value: List<StreamFilter>?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        val filterAdapter = moshi.adapter(StreamFilter::class.java)
        writer.beginArray()
        value.forEach { filterAdapter.toJson(writer, it) }
        writer.endArray()
    }
}
