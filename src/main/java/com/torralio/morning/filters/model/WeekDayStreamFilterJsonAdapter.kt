/*
 * Maps WeekDayStreamFilter to a JSON object with "week_days" and "user_timezone" keys through
 * Moshi. fromJson matches each name by its index in options, hands the value to the matching
 * adapter and skips unknown names, while toJson writes both keys in a fixed order. week_days is
 * required, and user_timezone is optional.
 */
package com.torralio.morning.filters.model

import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

class WeekDayStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<WeekDayStreamFilter>() {
    private val options: JsonReader.Options = JsonReader.Options.of("week_days", "user_timezone")

    private val weekDaysAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "weekDays")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "userTimezone")

    override fun fromJson(reader: JsonReader): WeekDayStreamFilter {
        var weekDays: List<String>? = null
        // Starts at false so that an absent user_timezone keeps the same default as the
        // constructor; unlike weekDays, there is no missing-property check.
        var userTimezone: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> weekDays = weekDaysAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weekDays", "week_days", reader)
                // An explicit JSON null still throws; only a missing key falls back to false.
                1 -> userTimezone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userTimezone", "user_timezone", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"user_timezone": true} on its own throws here because week_days is absent.
        return WeekDayStreamFilter(weekDays = weekDays ?: throw Util.missingProperty("weekDays", "week_days", reader),
                userTimezone = userTimezone)
    }

    override fun toJson(writer: JsonWriter, value: WeekDayStreamFilter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("week_days")
        weekDaysAdapter.toJson(writer, value.weekDays)
        writer.name("user_timezone")
        booleanAdapter.toJson(writer, value.userTimezone)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WeekDayStreamFilter)"
}
