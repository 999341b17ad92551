/*
 * Converts a JSON string into UserMode ANY or ALL by comparing it with each constant's value. A
 * string that matches neither, or any JSON value that is not a string, produces null instead of
 * throwing.
 */
package fr.torralio.common.filters.adapters

import java.io.IOException
import unnamed.FromJsonMethod
import unnamed.JsonValueReader
import unnamed.ToJsonMethod
import unnamed.UserMode

class UserModeJsonAdapter {
    @FromJsonMethod
    @Throws(IOException::class)
    fun fromJson(jsonReader: JsonValueReader): UserMode? {
        return when (val reader = jsonReader.readJsonValue()) {
            is String -> when (reader) {
                UserMode.ANY.value -> UserMode.ANY
                UserMode.ALL.value -> UserMode.ALL
                else -> null
            }
            else -> null
        }
    }

    @ToJsonMethod
    fun toJson(mode: UserMode?): String {
        throw NotImplementedError()
    }
}
