/*
 * Helpers that parse and format dates with SimpleDateFormat, do calendar math in the Paris zone,
 * and format nullable dates in French through fixed Format patterns. Calendar helpers set the
 * Paris zone before the instant, so hours and days are Paris fields. The French properties all go
 * through getDateFormatted, which turns null into an empty string.
 */
package com.torralio.android.common.extension

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private val PARIS_TIMEZONE = TimeZone.getTimeZone("CET")
const val DATE_NOW = "HH:mm"
/**
 * The quoted H is a literal, so 8:30 formats as "08H30".
 */
const val DATE_START_AND_END = "HH'H'mm"
const val DATE_NOW_USECASE = "yyyy-MM-dd"

/**
 * Parses in the Paris zone with the device locale. It returns null only on ParseException.
 */
fun String.dateWithString(pattern: String): Date? {
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    simpleDateFormat.timeZone = TimeZone.getTimeZone("Europe/Paris")
    return try {
        simpleDateFormat.parse(this)
    } catch (e: ParseException) {
        null
    }
}

/**
 * No zone is set, so the device default zone applies, unlike dateWithString, which parses in Paris
 * time.
 */
fun Date.stringWithDate(pattern: String): String {
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.FRANCE)
    return simpleDateFormat.format(this)
}

/**
 * The zone is set before the instant, so the fields are computed in Paris time and the result is
 * midnight in Paris, not device midnight.
 */
fun Date.atStartOfDay(): Date {
    val myCalendar = Calendar.getInstance()
    myCalendar.timeZone = TimeZone.getTimeZone("Europe/Paris")
    myCalendar.time = this
    myCalendar[Calendar.HOUR_OF_DAY] = 0
    myCalendar[Calendar.MINUTE] = 0
    myCalendar[Calendar.SECOND] = 0
    myCalendar[Calendar.MILLISECOND] = 0
    return myCalendar.time
}

/**
 * Used by daysBetween: 06:00 keeps a one-hour daylight-saving shift from crossing midnight into
 * another day.
 */
fun Date.atStartSixOfClock(): Date {
    val myCalendar = Calendar.getInstance()
    myCalendar.timeZone = TimeZone.getTimeZone("Europe/Paris")
    myCalendar.time = this
    myCalendar[Calendar.HOUR_OF_DAY] = 6
    myCalendar[Calendar.MINUTE] = 0
    myCalendar[Calendar.SECOND] = 0
    myCalendar[Calendar.MILLISECOND] = 0
    return myCalendar.time
}

/**
 * Both calendars use Paris time. Matching day-of-year alone is not enough, so the year is compared
 * too.
 */
fun Date.isSameDay(date2: Date): Boolean {
    val calendar1 = Calendar.getInstance()
    calendar1.timeZone = TimeZone.getTimeZone("Europe/Paris")
    calendar1.time = this
    val calendar2 = Calendar.getInstance()
    calendar2.timeZone = TimeZone.getTimeZone("Europe/Paris")
    calendar2.time = date2
    return calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR] && calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
}

fun Date.isToday(): Boolean {
    return this.isSameDay(Date())
}

/**
 * Both dates are moved to 06:00 Paris so only the day part counts. The result is negative when d2
 * is earlier, and the division is rounded to the nearest day so daylight-saving shifts do not count.
 */
fun Date.daysBetween(d2: Date): Int {
    val diff = d2.atStartSixOfClock().time - this.atStartSixOfClock().time
    return Math.round(diff.toDouble() / (1000 * 60 * 60 * 24)).toInt()
}

/**
 * Result is positive for past instants. Integer division truncates toward zero, so 1999 ms gives
 * 1.
 */
fun Date.timeIntervalSinceNow(): Long {
    val diff = Date().time - this.time
    return diff / 1000
}

/**
 * Uses the device default zone, which may give a different day than the Paris helpers near
 * midnight.
 */
fun dateNowString(): String {
    val cal = Calendar.getInstance()
    return cal.time.stringWithDate(DATE_NOW_USECASE)
}

/**
 * monthOfYear is zero-based as in Calendar (0 is January). Hour, minute, second and millisecond
 * keep the current time in the device zone.
 */
fun dateFromInts(year : Int, monthOfYear : Int, dayOfMonth : Int): Date {
    val myCalendar = Calendar.getInstance()
    myCalendar.set(year, monthOfYear, dayOfMonth)
    return myCalendar.time
}

val Date?.shortPartFrenchDateTime: String get() = getDateFormatted(Format.SHORT_PART_DATETIME, PARIS_TIMEZONE, this)

fun Date?.getShortFullFrenchTime(atPrefix: Boolean): String {
    val format = if (atPrefix) Format.SHORT_AT_FULL_TIME else Format.SHORT_FULL_TIME
    return getDateFormatted(format, PARIS_TIMEZONE, this)
}

fun Date?.getShortFullFrenchDatetime(usePoint: Boolean): String {
    val pattern = if (usePoint) Format.SHORT_FULL_DATETIME_POINT else Format.SHORT_FULL_DATETIME_SLASH
    return getDateFormatted(pattern, PARIS_TIMEZONE, this)
}

val Date?.midFullFrenchDate: String get() = getDateFormatted(Format.MID_FULL_DATE, PARIS_TIMEZONE, this)

val Date?.longPartFrenchDate: String get() = getDateFormatted(Format.LONG_PART_DATE, PARIS_TIMEZONE, this)

val Date?.longPartFrenchDateTime: String get() = getDateFormatted(Format.LONG_PART_DATETIME, PARIS_TIMEZONE, this)

val Date?.shortFrenchDate: String get() = getDateFormatted(Format.SHORT_DATE, PARIS_TIMEZONE, this)

/**
 * A new formatter is built on each call, and a null zone leaves the device default zone in place.
 */
private fun getDateFormatted(_dateFormat: Format, _timezone: TimeZone?, _date: Date?): String {

    if (_date == null)
        return ""

    val dateFormat = SimpleDateFormat(_dateFormat.toString(), Locale.FRANCE)
    if (_timezone != null)
        dateFormat.timeZone = _timezone

    return dateFormat.format(_date)
}
