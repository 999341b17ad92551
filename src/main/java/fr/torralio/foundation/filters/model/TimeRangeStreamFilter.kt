package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlinx.parcelize.Parcelize
import unnamed.Json
import unnamed.RangeMode

/**
 * Matches while the time of day, in seconds, is in [start, end) (mode "in") or outside it (mode
 * "out"). The time is taken in Europe/Paris unless userTimezone asks for the device zone.
 */
@Parcelize
class TimeRangeStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "mode")
    val mode: RangeMode,
    @Json(name = "start_time")
    val start: Float = 0f,
    @Json(name = "end_time")
    val end: Float = 86_400f,
    @Json(name = "user_timezone")
    val userTimezone: Boolean = false
) : StreamFilter() {

    constructor() : this(mutableListOf("time_range"), RangeMode.IN)

    override fun matches(): Boolean {
        val calendar =
            if (userTimezone) GregorianCalendar.getInstance(TimeZone.getDefault())
            else GregorianCalendar.getInstance(TimeZone.getTimeZone("Europe/Paris"))
        val time = 3_600f * calendar[Calendar.HOUR_OF_DAY] +
            60f * calendar[Calendar.MINUTE] +
            1f * calendar[Calendar.SECOND]
        val inRange = time >= start && time < end
        return when (mode) {
            RangeMode.IN -> inRange
            RangeMode.OUT -> !inRange
        }
    }
}
