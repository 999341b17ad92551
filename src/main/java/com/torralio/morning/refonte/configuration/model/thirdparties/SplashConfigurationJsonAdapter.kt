/*
 * Reads and writes SplashConfiguration as a JSON object with the keys page_id, format_id,
 * time_interval and close_button_timeout, handing each value to a nullable Int or Double adapter
 * obtained from the supplied Moshi. fromJson records in a bit mask which keys it saw. When all
 * four arrived it calls the primary constructor. Otherwise it looks up the Kotlin
 * default-arguments constructor by reflection, caches it, and passes the mask so that missing
 * fields take their declared defaults. toJson always emits all four keys in the same fixed order.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class SplashConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<SplashConfiguration>() {
    /**
     * The order here defines the cases of the when in fromJson, from 0 for page_id to 3 for
     * close_button_timeout, and any name not in the list selects -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page_id", "format_id", "time_interval", "close_button_timeout")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "pageId")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType,
            emptySet(), "timeInterval")

    @Volatile
    private var constructorRef: Constructor<SplashConfiguration>? = null

    override fun fromJson(reader: JsonReader): SplashConfiguration {
        var pageId: Int? = null
        var formatId: Int? = null
        var timeInterval: Double? = null
        var closeButtonTimeout: Double? = null
        // Starts with every bit set. Bits 0x1 to 0x8 are cleared when the matching key is read,
        // even if its value is null. A key repeated in the input is read again, and its last value
        // wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pageId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    formatId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    timeInterval = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    closeButtonTimeout = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four low bits cleared means every key was present. For example, reading only page_id
        // and time_interval gives -1 and ~0x1 and ~0x4 = 0xfffffffa, so the reflective path runs
        // and format_id and close_button_timeout fall back to their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return SplashConfiguration(
                    pageId = pageId,
                    formatId = formatId,
                    timeInterval = timeInterval,
                    closeButtonTimeout = closeButtonTimeout
            )
        } else {
            // The signature is the four property types, the int mask and the default-constructor
            // marker, which is why the call below ends with mask0 and null. Concurrent first calls
            // may each look it up before one of them is stored.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: SplashConfiguration::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Double::class.javaObjectType,
                    Double::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            return localConstructor.newInstance(
                    pageId,
                    formatId,
                    timeInterval,
                    closeButtonTimeout,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SplashConfiguration?) {
        // A null value is rejected rather than written as JSON null. Wrapping the adapter with
        // nullSafe() is what allows nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written each time, and whether a null value shows up in the output depends
        // on the writer's serializeNulls setting.
        writer.name("page_id")
        nullableIntAdapter.toJson(writer, value_.pageId)
        writer.name("format_id")
        nullableIntAdapter.toJson(writer, value_.formatId)
        writer.name("time_interval")
        nullableDoubleAdapter.toJson(writer, value_.timeInterval)
        writer.name("close_button_timeout")
        nullableDoubleAdapter.toJson(writer, value_.closeButtonTimeout)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SplashConfiguration").append(')')
    }
}
