/*
 * Matches when the weekday name for today is in the configured list. matches builds a calendar in
 * the device's default time zone when userTimezone is set, and otherwise in Europe/Paris. It then
 * maps Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, onto lowercase
 * English names.
 */
package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import java.util.Calendar
import java.util.TimeZone
import kotlinx.parcelize.Parcelize
import unnamed.Json
import unnamed.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
class WeekDayStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "week_days")
    val weekDays: List<String>,
    @Json(name = "user_timezone")
    val userTimezone: Boolean = false
) : StreamFilter() {

    constructor() : this(
        types = mutableListOf("week_day"),
        weekDays = arrayListOf(),
        userTimezone = false
    )

    override fun matches(): Boolean {
        val calendar = if (userTimezone) {
            Calendar.getInstance(TimeZone.getDefault())
        } else {
            Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"))
        }

        // The order must follow Calendar's numbering with Sunday first. For example, Monday is 2,
        // giving index 1, which is "monday". Configured entries must match these lowercase strings
        // exactly.
        val daysOfWeek = arrayListOf("sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")

        val indexDay = calendar.get(Calendar.DAY_OF_WEEK)

        // Values above 7 give false instead of an out-of-range index.
        return if (indexDay > daysOfWeek.size) {
            false
        } else {
            daysOfWeek[indexDay - 1] in weekDays
        }
    }
}
