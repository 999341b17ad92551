/*
 * Reads a JSON string into a UserMode by comparing it with the nameKey of ANY and of ALL. Any
 * other string, or a value that is not a string, gives null. toJson only logs an error and writes
 * nothing.
 */
package com.torralio.morning.filters.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import unnamed.UserMode

internal class UserModeJsonAdapter constructor() : JsonAdapter<UserMode>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): UserMode? {
        return when (jsonReader.readJsonValue() as? String) {
            UserMode.ANY.nameKey -> UserMode.ANY
            UserMode.ALL.nameKey -> UserMode.ALL
            else -> null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: UserMode?) {
        DummyRessourceLogger.logError("UserModeJsonAdapter toJson should not be used")
    }
}
