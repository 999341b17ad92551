/*
 * Maps VersionsStreamFilter to a JSON object holding only a "versions" string array through Moshi.
 * fromJson reads that key with a List<String> adapter and skips every other name, and toJson
 * writes just that key, so the transient version never round-trips.
 */
package com.torralio.morning.filters.model

import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

class VersionsStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<VersionsStreamFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("versions")

    private val versionsAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "versions")

    override fun fromJson(reader: JsonReader): VersionsStreamFilter {
        var versions: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for versions is an error rather than an empty list.
                0 -> versions = versionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versions", "versions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key also throws, so the constructor's empty default is never used here.
        return VersionsStreamFilter(versions = versions ?: throw Util.missingProperty("versions", "versions", reader))
    }

    override fun toJson(writer: JsonWriter, value: VersionsStreamFilter?) {
        // Callers that need null output must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("versions")
        versionsAdapter.toJson(writer, value.versions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VersionsStreamFilter)"
}
