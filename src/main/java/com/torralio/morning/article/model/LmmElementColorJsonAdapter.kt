/*
 * Reads and writes LmmElementColor as a JSON object with optional light and dark integers, sharing
 * one nullable Int adapter for both. fromJson uses a bitmask in which each present key clears a
 * bit. If both keys were present it builds the object directly; otherwise it goes through the
 * cached reflective defaults constructor.
 */
package com.torralio.morning.article.model

import java.lang.reflect.Constructor
import unnamed.ErrorLogger
import unnamed.MarginUtils
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import unnamed.AdapterUtils
import com.squareup.moshi.JsonAdapter

@Suppress("LongParameterList")
class LmmElementColorJsonAdapter(moshi: Moshi) : JsonAdapter<LmmElementColor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

    private val integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "light")

    @Volatile
    @JvmField
    var constructor: Constructor<LmmElementColor>? = null

    override fun fromJson(reader: JsonReader): LmmElementColor {
        reader.beginObject()
        var lightColor: Int? = null
        var darkColor: Int? = null
        // Bit 1 is light and bit 2 is dark, so the all-present value is 0xFFFFFFFC. An empty
        // object leaves the mask at -1 and both bits request defaults. For this class the defaults
        // are null, so the result equals LmmElementColor(null, null).
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lightColor = integerAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    darkColor = integerAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffffc.toInt()) {
            return LmmElementColor(lightColor, darkColor)
        }
        // Some properties were absent: use the synthetic constructor that applies the defaults
        val localConstructor: Constructor<LmmElementColor> = this.constructor ?: LmmElementColor::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                java.lang.Integer::class.java, Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER)!!.also {
            this.constructor = it
        }
        return localConstructor.newInstance(lightColor, darkColor, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: LmmElementColor?) {
        // A null value leaves the writer untouched apart from the ErrorLogger.u call, so nullable
        // values need the nullSafe wrapper around this adapter.
        if (value == null) {
            ErrorLogger.u("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("light")
        integerAdapter.toJson(writer, value.light)
        writer.name("dark")
        integerAdapter.toJson(writer, value.dark)
        writer.endObject()
    }

    override fun toString(): String = MarginUtils.e(37, "GeneratedJsonAdapter(LmmElementColor)")
}
