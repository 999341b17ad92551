/*
 * Parses a time range filter from a raw JSON object. The mode goes through the Moshi RangeMode
 * adapter, while start_time and end_time are read as floats and user_timezone as a boolean through
 * JsonValueParser. The result is null when the value is not an object, when the mode is missing or
 * unknown, or when both times are absent. Otherwise a missing start becomes 0, a missing end
 * becomes 86400 and a missing user_timezone becomes false. toJson only logs an error.
 */
package com.torralio.morning.filters.adapter

import com.torralio.morning.filters.model.TimeRangeStreamFilter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import unnamed.JsonValueParser
import unnamed.RangeMode
import unnamed.TimeRangeStreamFilterAdapters

internal class TimeRangeStreamFilterJsonAdapter constructor(private val moshi: Moshi) :
    JsonAdapter<TimeRangeStreamFilter>() {

    companion object {
        val FACTORY: JsonAdapter.Factory = TimeRangeStreamFilterAdapters.FACTORY
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): TimeRangeStreamFilter? {
        val rawJson: Map<String, Any> =
            jsonReader.readJsonValue() as? Map<String, Any> ?: return null
        val mode: RangeMode? =
            moshi.adapter(RangeMode::class.java).nullSafe().fromJsonValue(rawJson["mode"]
                as? String)
        val start: Float?
            = with(JsonValueParser) { rawJson.floatValue("start_time") }
        val end: Float?
            = with(JsonValueParser) { rawJson.floatValue("end_time") }
        val isUserTimeZone: Boolean?
            = with(JsonValueParser) { rawJson.booleanValue("user_timezone") }
        return when {
            mode == null -> null
            // Only one bound is needed. For example, a mode with only "end_time": 3600 gives a
            // range from 0 to 3600.
            start == null && end == null -> null
            else -> TimeRangeStreamFilter(
                mode = mode,
                start = start ?: 0F,
                // Defaults to the end of the day, in seconds.
                end = end ?: 86400F,
                isUserTimeZone = isUserTimeZone ?: false
            )
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: TimeRangeStreamFilter?) {
        DummyRessourceLogger.logError("TimeRangeStreamFilterJsonAdapter toJson should not be used")
    }
}
