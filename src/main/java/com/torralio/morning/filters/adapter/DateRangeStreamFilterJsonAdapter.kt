/*
 * Parses a date range filter from a raw JSON object. It reads the whole value as a map, turns
 * "mode" into a RangeMode through the Moshi adapter for that type, and reads start_date and
 * end_date through JsonValueParser. It returns null when the value is not an object, when the mode
 * is missing or unknown, or when both dates are absent. Writing is not supported: toJson only logs
 * an error.
 */
package com.torralio.morning.filters.adapter

import com.torralio.morning.filters.model.DateRangeStreamFilter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.util.Date
import unnamed.DateRangeStreamFilterAdapters
import unnamed.DateUtils
import unnamed.JsonValueParser
import unnamed.RangeMode

internal class DateRangeStreamFilterJsonAdapter constructor(private val moshi: Moshi) :
    JsonAdapter<DateRangeStreamFilter>() {

    companion object {
        val FACTORY: JsonAdapter.Factory = DateRangeStreamFilterAdapters.FACTORY
    }

    @FromJson
    override fun fromJson(jsonReader: JsonReader): DateRangeStreamFilter? {
        val rawJson: Map<String, Any> =
            jsonReader.readJsonValue() as? Map<String, Any> ?: return null
        // A missing or non-string mode reaches the nullSafe adapter as null and comes back as a
        // null RangeMode.
        val mode: RangeMode? =
            moshi.adapter(RangeMode::class.java).nullSafe().fromJsonValue(rawJson["mode"]
                as? String)
        val startAsDate: Date? =
            with(JsonValueParser) { rawJson.dateValue("start_date") }
        val endAsDate: Date? =
            with(JsonValueParser) { rawJson.dateValue("end_date") }
        return when {
            mode == null -> null
            // With one date present, the other is filled in. For example, an object with a mode
            // and only end_date gives a filter that starts at the moment of parsing.
            startAsDate == null && endAsDate == null -> null
            else -> DateRangeStreamFilter(
                mode = mode,
                start = startAsDate ?: DateUtils.now,
                // No end date means the range stays open.
                end = endAsDate ?: Date(Long.MAX_VALUE)
            )
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: DateRangeStreamFilter?) {
        DummyRessourceLogger.logError("DateRangeStreamFilterJsonAdapter toJson should not be used")
    }
}
