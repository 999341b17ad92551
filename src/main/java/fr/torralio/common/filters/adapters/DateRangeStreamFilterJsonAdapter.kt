/*
 * Builds a DateRangeStreamFilter from a JSON object whose mode, start_date and end_date entries
 * are read as raw values. The mode goes through the registry's RangeMode adapter and the dates go
 * through JsonMapUtils. Any input that is not an object yields null.
 */
package fr.torralio.common.filters.adapters

import fr.torralio.common.filters.StreamFilter
import fr.torralio.common.filters.model.DateRangeStreamFilter
import java.io.IOException
import java.util.Date
import unnamed.BaseJsonAdapter
import unnamed.DateDefaults
import unnamed.DateRangeStreamFilterAdapterFactory
import unnamed.FromJsonMethod
import unnamed.JsonAdapterRegistry
import unnamed.JsonMapUtils
import unnamed.JsonValueReader
import unnamed.JsonValueWriter
import unnamed.RangeMode
import unnamed.ToJsonMethod

class DateRangeStreamFilterJsonAdapter(@JvmField val moshi: JsonAdapterRegistry) : BaseJsonAdapter<DateRangeStreamFilter>() {
    companion object {
        @JvmField
        val DEFAULT_INSTANCE: DateRangeStreamFilterAdapterFactory = DateRangeStreamFilterAdapterFactory.INSTANCE
    }

    @FromJsonMethod
    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonValueReader): DateRangeStreamFilter? {
        return when (val reader = jsonReader.readJsonValue()) {
            is Map<*, *> -> {
                // A mode that is missing or not a string reaches the null-safe adapter as null, so
                // the mode comes back null.
                val mode = moshi
                    .adapter(RangeMode::class.java)
                    .nullSafe()
                    .fromJsonValue(reader["mode"] as? String) as RangeMode?
                val start = JsonMapUtils.INSTANCE.getDate(reader, "start_date")
                val end = JsonMapUtils.INSTANCE.getDate(reader, "end_date")
                // A filter needs a mode and at least one bound, and a single bound is widened to
                // an open range. For example, with only end_date set, the start becomes
                // DateDefaults.defaultStartDate() and the end is the given date.
                if (mode == null || (start == null && end == null)) {
                    null
                } else {
                    // The type list holds only the date_range name taken from FilterType. A
                    // missing end becomes Date(Long.MAX_VALUE), the latest date that can be
                    // represented.
                    DateRangeStreamFilter(
                        arrayListOf(StreamFilter.FilterType.DateRangeStreamFilter.nameType),
                        mode,
                        start ?: DateDefaults.defaultStartDate(),
                        end ?: Date(Long.MAX_VALUE)
                    )
                }
            }
            else -> null
        }
    }

    @ToJsonMethod
    override fun toJson(writer: JsonValueWriter, filter: DateRangeStreamFilter?) {
        throw NotImplementedError()
    }
}
