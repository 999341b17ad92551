/*
 * Builds a TimeRangeStreamFilter from a JSON object holding mode, start_time, end_time and
 * user_timezone. It follows the same steps as the date range adapter but uses float bounds and
 * adds a timezone flag. Input that is not an object yields null.
 */
package fr.torralio.common.filters.adapters

import fr.torralio.common.filters.StreamFilter
import fr.torralio.common.filters.model.TimeRangeStreamFilter
import java.io.IOException
import unnamed.BaseJsonAdapter
import unnamed.FromJsonMethod
import unnamed.JsonAdapterRegistry
import unnamed.JsonMapUtils
import unnamed.JsonValueReader
import unnamed.JsonValueWriter
import unnamed.RangeMode
import unnamed.TimeRangeStreamFilterAdapterFactory
import unnamed.ToJsonMethod

class TimeRangeStreamFilterJsonAdapter(@JvmField val moshi: JsonAdapterRegistry) : BaseJsonAdapter<TimeRangeStreamFilter>() {
    companion object {
        @JvmField
        val DEFAULT_INSTANCE: TimeRangeStreamFilterAdapterFactory = TimeRangeStreamFilterAdapterFactory.INSTANCE
    }

    @FromJsonMethod
    @Throws(IOException::class)
    override fun fromJson(jsonReader: JsonValueReader): TimeRangeStreamFilter? {
        return when (val reader = jsonReader.readJsonValue()) {
            is Map<*, *> -> {
                // A mode that is missing or not a string goes to the null-safe RangeMode adapter
                // as null, which gives a null mode.
                val mode = moshi
                    .adapter(RangeMode::class.java)
                    .nullSafe()
                    .fromJsonValue(reader["mode"] as? String) as RangeMode?
                val start = JsonMapUtils.INSTANCE.getFloat(reader, "start_time")
                val end = JsonMapUtils.INSTANCE.getFloat(reader, "end_time")
                val userTimezone = JsonMapUtils.INSTANCE.getBoolean(reader, "user_timezone")
                // A filter needs a mode and at least one bound, and user_timezone on its own never
                // makes the filter valid.
                if (mode == null || (start == null && end == null)) {
                    null
                } else {
                    // Missing bounds fall back to 0 and 86400, so start_time 3600 with no end_time
                    // gives 3600 to 86400. A missing user_timezone becomes false.
                    TimeRangeStreamFilter(
                        arrayListOf(StreamFilter.FilterType.TimeRangeStreamFilter.nameType),
                        mode,
                        start ?: 0f,
                        end ?: 86400f,
                        userTimezone ?: false
                    )
                }
            }
            else -> null
        }
    }

    @ToJsonMethod
    override fun toJson(writer: JsonValueWriter, filter: TimeRangeStreamFilter?) {
        throw NotImplementedError()
    }
}
