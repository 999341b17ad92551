/*
 * Reads a JSON array of objects and decodes each element with the Moshi adapter for StreamFilter,
 * keeping the elements that decode to a filter. A value that is not an array gives null, and an
 * empty array gives an empty list. toJson only logs an error and writes nothing.
 */
package com.torralio.morning.filters.adapter

import com.torralio.morning.filters.StreamFilter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import unnamed.StreamFiltersAdapters

internal class StreamFiltersJsonAdapter constructor(private val moshi: Moshi) : JsonAdapter<List<StreamFilter>>() {

    companion object {
        val FACTORY: JsonAdapter.Factory = StreamFiltersAdapters.FACTORY
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): List<StreamFilter>? {
        val rawValues = jsonReader.readJsonValue() as? ArrayList<Map<String, Any>> ?: return null
        val adapter = moshi.adapter(StreamFilter::class.java)
        val streamFilters = mutableListOf<StreamFilter>()
        rawValues.forEach { it ->
            (adapter.nullSafe().fromJsonValue(it) as StreamFilter?)?.let {
                streamFilters.add(it)
            }
        }

        return streamFilters

    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: List<StreamFilter>?) {
        DummyRessourceLogger.logError("StreamFiltersJsonAdapter toJson should not be used")
    }
}
