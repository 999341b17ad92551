/*
 * Reads a JSON string into a DeviceType by comparing it with the nameKey of PHONE and of TABLET.
 * Any other string, or a value that is not a string, gives null. toJson only logs an error and
 * writes nothing.
 */
package com.torralio.morning.filters.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import unnamed.DeviceType

internal class DeviceTypeJsonAdapter constructor() : JsonAdapter<DeviceType>() {

    @FromJson
    override fun fromJson(jsonReader: JsonReader): DeviceType? {
        return when (jsonReader.readJsonValue() as? String) {
            DeviceType.PHONE.nameKey -> DeviceType.PHONE
            DeviceType.TABLET.nameKey -> DeviceType.TABLET
            else -> null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: DeviceType?) {
        DummyRessourceLogger.logError("DeviceTypeJsonAdapter toJson should not be used")
    }
}
