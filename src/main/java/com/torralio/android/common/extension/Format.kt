/*
 * Holds SimpleDateFormat patterns, which getDateFormatted reads through toString() with the French
 * locale. Quoted 'h' and 'à' are literals, so 14:05 shows "14h05".
 */
package com.torralio.android.common.extension

internal enum class Format(private val dateFormat: String) {
    SHORT_PART_DATETIME("dd/MM HH'h'mm"), SHORT_AT_FULL_TIME("À HH'h'mm"),
    SHORT_FULL_TIME("HH'h'mm"), SHORT_FULL_DATETIME_POINT("dd.MM.yyyy 'à' HH'h'mm"),
    SHORT_FULL_DATETIME_SLASH("dd/MM/yyyy 'à' HH'h'mm"), MID_FULL_DATE("dd MMMM yyyy"),
    LONG_PART_DATE("EEEE dd MMMM"), LONG_PART_DATETIME("d MMMM\nHH'h'mm"), SHORT_DATE("yyyyMMdd");

    override fun toString(): String {
        return dateFormat
    }
}
