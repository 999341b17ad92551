/*
 * Reads a device type from a JSON string by matching it exactly against the PHONE and TABLET
 * values. Any other string, or a value that is not a string, yields null rather than an error.
 */
package fr.torralio.common.filters.adapters

import java.io.IOException
import unnamed.DeviceType
import unnamed.FromJsonMethod
import unnamed.JsonValueReader
import unnamed.ToJsonMethod

class DeviceTypeJsonAdapter {
    @FromJsonMethod
    @Throws(IOException::class)
    fun fromJson(jsonReader: JsonValueReader): DeviceType? {
        return when (val reader = jsonReader.readJsonValue()) {
            is String -> when (reader) {
                DeviceType.PHONE.value -> DeviceType.PHONE
                DeviceType.TABLET.value -> DeviceType.TABLET
                else -> null
            }
            else -> null
        }
    }

    @ToJsonMethod
    fun toJson(deviceType: DeviceType?): String {
        throw NotImplementedError()
    }
}
