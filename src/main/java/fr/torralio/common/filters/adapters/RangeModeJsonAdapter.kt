/*
 * Turns a JSON string into RangeMode IN or OUT by exact match on each constant's value. Unknown
 * strings and JSON that is not a string give null, and the date and time range adapters reject a
 * filter whose mode comes back null.
 */
package fr.torralio.common.filters.adapters

import java.io.IOException
import unnamed.FromJsonMethod
import unnamed.JsonValueReader
import unnamed.RangeMode
import unnamed.ToJsonMethod

class RangeModeJsonAdapter {
    @FromJsonMethod
    @Throws(IOException::class)
    fun fromJson(jsonReader: JsonValueReader): RangeMode? {
        return when (val reader = jsonReader.readJsonValue()) {
            is String -> when (reader) {
                RangeMode.IN.value -> RangeMode.IN
                RangeMode.OUT.value -> RangeMode.OUT
                else -> null
            }
            else -> null
        }
    }

    @ToJsonMethod
    fun toJson(mode: RangeMode?): String {
        throw NotImplementedError()
    }
}
