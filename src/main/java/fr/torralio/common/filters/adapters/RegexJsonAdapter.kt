/*
 * Reads a JSON string and hands it to JsonMapUtils.parseRegex to build a Regex. A value that is
 * not a string gives null without calling the parser.
 */
package fr.torralio.common.filters.adapters

import java.io.IOException
import unnamed.FromJsonMethod
import unnamed.JsonMapUtils
import unnamed.JsonValueReader
import unnamed.ToJsonMethod

class RegexJsonAdapter {
    @FromJsonMethod
    @Throws(IOException::class)
    fun fromJson(jsonReader: JsonValueReader): Regex? {
        return when (val reader = jsonReader.readJsonValue()) {
            is String -> JsonMapUtils.INSTANCE.parseRegex(reader)
            else -> null
        }
    }

    @ToJsonMethod
    fun toJson(regex: Regex?): String {
        throw NotImplementedError()
    }
}
