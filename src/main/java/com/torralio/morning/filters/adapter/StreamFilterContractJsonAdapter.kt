package com.torralio.morning.filters.adapter

import com.torralio.morning.filters.StreamFilter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import unnamed.StreamFilterContract
import unnamed.StreamFilterContractAdapters

/**
 * Moshi json adapter for [StreamFilterContract] objects. Reading and writing are delegated to the
 * [StreamFilter] adapter; values that are not a [StreamFilter] are written as null.
 */
internal class StreamFilterContractJsonAdapter constructor(private val adapter:
                                                           JsonAdapter<StreamFilter>) :
    JsonAdapter<StreamFilterContract>() {

    companion object {
        val FACTORY: JsonAdapter.Factory = StreamFilterContractAdapters.FACTORY
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): StreamFilterContract? {
        // Reading always goes through the StreamFilter adapter, so the result is a StreamFilter or
        // null.
        return adapter.fromJson(jsonReader)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: StreamFilterContract?) {
        // Other contract implementations have no adapter here. Writing null keeps the output valid
        // JSON where a value is expected.
        when (value) {
            is StreamFilter -> adapter.toJson(writer, value)
            else -> writer.nullValue()
        }
    }
}
