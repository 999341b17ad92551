/*
 * Formats a date as a yyyyMMdd day in the CET time zone and returns an empty string for null, so
 * an instant late in the UTC day may print as the next day.
 */
package com.torralio.morning.analytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun getShortFrenchDate(date: Date?): String {
    return getDateFormatted(
        "yyyyMMdd",
        TimeZone.getTimeZone("CET"),
        date
    )
}

private fun getDateFormatted(format: String, timezone: TimeZone?, date: Date?): String {

    if (date == null) {
        return ""
    }
    val sdf = SimpleDateFormat(format, Locale.FRANCE)
    if (timezone != null) {
        sdf.timeZone = timezone
    }
    return sdf.format(date)
}
