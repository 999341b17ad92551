package fr.torralio.foundation.filters.model

import fr.torralio.foundation.filters.StreamFilter
import java.util.Date
import kotlinx.parcelize.Parcelize
import unnamed.Json
import unnamed.RangeMode

/**
 * Matches while now is in [startDate, endDate) (mode "in") or outside it (mode "out"). A missing
 * bound leaves that side open.
 */
@Parcelize
class DateRangeStreamFilter(
    @Json(name = "type")
    val types: List<String>,
    @Json(name = "mode")
    val mode: RangeMode,
    @Json(name = "start_date")
    val startDate: Date = Date(0),
    @Json(name = "end_date")
    val endDate: Date = Date(Long.MAX_VALUE)
) : StreamFilter() {

    constructor() : this(mutableListOf("date_range"), RangeMode.IN)

    override fun matches(): Boolean {
        val now = Date()
        val inRange = now >= startDate && now < endDate
        return when (mode) {
            RangeMode.IN -> inRange
            RangeMode.OUT -> !inRange
        }
    }
}
