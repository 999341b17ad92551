/*
 * Decides whether the current time of day lies inside or outside a window measured in seconds. On
 * each matches() call it reads hour, minute and second from a calendar in the device zone or in a
 * fixed zone.
 */
package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import unnamed.TimeRangeMode
import com.squareup.moshi.Json

class TimeRangeStreamFilter(
    @Json(name = "mode")
    val mode: TimeRangeMode = TimeRangeMode.IN,

    @Json(name = "start_time")
    val start: Float = 0f,

    @Json(name = "end_time")
    val end: Float = 86_400f,

    @Json(name = "user_timezone")
    val userTimezone: Boolean = false
) : StreamFilter() {

    override fun matches(): Boolean {
        val calendar =
            if (userTimezone) GregorianCalendar.getInstance(TimeZone.getDefault())
            else GregorianCalendar.getInstance(TimeZone.getTimeZone("Europe/Paris"))
        val start = start
        val end = end

        // compute the current time in seconds since the beginning of the day
        val time = 3_600f * calendar[Calendar.HOUR_OF_DAY] +
                60f * calendar[Calendar.MINUTE] +
                1f * calendar[Calendar.SECOND]

        // compare the time: in = in range, out = out of range
        return when (mode) {
            // Start is inclusive and end is exclusive. With start 0 and end 86400, every second
            // from 0 to 86399 counts as IN. At 14:30:15, time = 50400 + 1800 + 15 = 52215.
            TimeRangeMode.IN -> time >= start && time < end
            TimeRangeMode.OUT -> !(time >= start && time < end)
        }
    }
}
