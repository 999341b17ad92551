package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import unnamed.Json
import unnamed.JsonClass
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

@JsonClass(generateAdapter = true)
class WeekDayStreamFilter(@Json(name = "week_days") val weekDays: List<String> = ArrayList(),
                          @Json(name = "user_timezone") val userTimezone: Boolean = false) : StreamFilter() {

    /**
     * Parse current date and check if it is contained in our weekDays list condition
     *
     * @return true if current user week day is in weekdays list
     * false otherwise
     */
    override fun matches(): Boolean {
        // Uses the device's default zone, or a fixed Europe/Paris zone when userTimezone is false.
        val calendar = if (userTimezone) {
            GregorianCalendar.getInstance(TimeZone.getDefault())
        } else {
            GregorianCalendar.getInstance(TimeZone.getTimeZone("Europe/Paris"))
        }

        // Order follows Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday); e.g. 2
        // gives days[1], "monday".
        val days = listOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        if (dayOfWeek > days.size) return false
        val currentDayOfWeek = days[dayOfWeek - 1]
        // The match is exact and case-sensitive, so "Monday" never matches.
        return weekDays.contains(currentDayOfWeek)
    }
}
