/*
 * Reads a JSON string into a RangeMode by comparing it with the nameKey of IN and of OUT. Any
 * other string, or a value that is not a string, gives null. toJson only logs an error and writes
 * nothing.
 */
package com.torralio.morning.filters.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import unnamed.RangeMode

internal class RangeModeJsonAdapter constructor() : JsonAdapter<RangeMode>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): RangeMode? =
        when (jsonReader.readJsonValue() as? String) {
            RangeMode.IN.nameKey -> RangeMode.IN
            RangeMode.OUT.nameKey -> RangeMode.OUT
            else -> null
        }

    @ToJson
    override fun toJson(writer: JsonWriter, value: RangeMode?) {
        DummyRessourceLogger.logError("RangeModeJsonAdapter toJson should not be used")
    }
}
