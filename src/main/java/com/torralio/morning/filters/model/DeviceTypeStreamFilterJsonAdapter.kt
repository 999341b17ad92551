/*
 * Reads and writes a DeviceTypeStreamFilter as a JSON object with one "device_type" field,
 * delegating the enum value to Moshi's DeviceType adapter. fromJson scans every name once, keeps
 * device_type and skips the rest. The filter is then built from that value alone.
 */
package com.torralio.morning.filters.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.DeviceType

class DeviceTypeStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTypeStreamFilter>() {

    private val options = JsonReader.Options.of("device_type")

    private val deviceTypeAdapter =
        moshi.adapter<DeviceType>(DeviceType::class.java, emptySet(), "deviceType")

    override fun fromJson(reader: JsonReader): DeviceTypeStreamFilter {
        var deviceType: DeviceType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected, and if the key repeats, the last value wins.
                0 -> deviceType = deviceTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceType", "device_type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only deviceType is passed, so enabled stays null and matches() returns false until a
        // caller sets it. A missing key throws rather than defaulting to PHONE.
        return DeviceTypeStreamFilter(
            deviceType = deviceType
                ?: throw Util.missingProperty("deviceType", "device_type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceTypeStreamFilter?) {
        // toJson writes only device_type, so enabled is lost on a round trip.
        value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("device_type")
        deviceTypeAdapter.toJson(writer, value.deviceType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceTypeStreamFilter)"
}
