/*
 * Converts AdjustConfiguration to and from a JSON object with one key, "active". fromJson records
 * in a bitmask whether the key was seen. It builds the instance through the plain constructor when
 * the key was present, or through Kotlin's defaults constructor so the declared default of false
 * applies. toJson always writes the key.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Util

class AdjustConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<AdjustConfiguration>() {
    @Volatile
    private var constructorRef: Constructor<AdjustConfiguration>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("active")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(), "active")

    override fun toString(): String = "GeneratedJsonAdapter(AdjustConfiguration)"

    override fun fromJson(reader: JsonReader): AdjustConfiguration {
        var active: Boolean? = false
        // All bits start set, and reading a property clears its bit. A bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected with the exception from
                    // Util.unexpectedNull; it does not fall back to false.
                    active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
                        "active", reader)
                    mask0 = mask0 and 0x0fffffffe.toInt()
                }
                else -> {
                    // Unknown keys and their values are skipped, so extra fields don't fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared. {"active":true} takes this branch, while {} leaves
        // -1 and goes to the defaults constructor.
        if (mask0 == 0x0fffffffe.toInt()) {

            return AdjustConfiguration(
               active = active!!
            )
        } else {
            // Some fields were absent: let the synthetic defaults constructor fill them in
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                AdjustConfiguration::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                active,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdjustConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_!!.active)
        writer.endObject()
    }
}
