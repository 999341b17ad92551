/*
 * Matches on whether the present moment lies inside [startDate, endDate), or outside it when mode
 * is OUT.
 */
package com.torralio.morning.filters.model

import com.torralio.morning.filters.StreamFilter
import com.squareup.moshi.Json
import unnamed.Clock
import unnamed.DateRangeMode
import java.util.Date

class DateRangeStreamFilter(
    @Json(name = "mode")
    val mode: DateRangeMode = DateRangeMode.IN,
    @Json(name = "start_date")
    val startDate: Date = Clock.now(),
    @Json(name = "end_date")
    val endDate: Date = Date(Long.MAX_VALUE)
) : StreamFilter() {

    override fun matches(): Boolean {
        // The start date is inclusive, the end date exclusive.
        val `in` = Date().let {
            it >= startDate && it < endDate
        }

        // For example, with mode OUT and the present before startDate, `in` is false and the
        // filter matches, while IN would not.
        return mode == DateRangeMode.IN && `in` || (mode == DateRangeMode.OUT && !`in`)
    }
}
