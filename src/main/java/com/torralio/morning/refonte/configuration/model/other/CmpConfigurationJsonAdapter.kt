/*
 * Converts CmpConfiguration to and from JSON with the keys "categories_ids", "display_timeout" and
 * "version". fromJson decodes each key through a delegate adapter for its type, skips unknown
 * keys, and records the keys present in a mask. The mask then selects either the direct
 * constructor or the cached reflective one, which substitutes defaults. toJson emits the three
 * keys in a fixed order.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils
import unnamed.Types

class CmpConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<CmpConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categories_ids", "display_timeout", "version")

    /**
     * A parameterized type gives the adapter the String keys and boxed Int values the map needs;
     * an erased Map::class.java would carry neither.
     */
    private val nullableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType), emptySet(), "categoriesIds")

    /**
     * displayTimeout is a Long and version an Int, so each has its own boxed adapter, and that
     * adapter decides whether an out-of-range number fails.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "displayTimeout")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "version")

    @Volatile
    private var constructorRef: Constructor<CmpConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(38, "GeneratedJsonAdapter(CmpConfiguration)")

    override fun fromJson(reader: JsonReader): CmpConfiguration {
        var categoriesIds: Map<String, Int>? = null
        var displayTimeout: Long? = null
        var version: Int? = null
        // Example: {"version": 2} clears only 0x4, so mask is ~0x4 rather than ~0x7, and
        // categoriesIds and displayTimeout come from the defaults through reflection.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categoriesIds = nullableMapOfStringIntAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    displayTimeout = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    version = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0x7.inv()) {
            return CmpConfiguration(categoriesIds, displayTimeout, version)
        }
        // The parameter types must match the synthetic constructor exactly: erased Map, boxed Long
        // and boxed Int for the fields, then the primitive Int mask and the marker.
        val localConstructor: Constructor<CmpConfiguration> = this.constructorRef ?: CmpConfiguration::class.java.getDeclaredConstructor(
            Map::class.java, Long::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(categoriesIds, displayTimeout, version, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CmpConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories_ids")
        nullableMapOfStringIntAdapter.toJson(writer, value_.categoriesIds)
        writer.name("display_timeout")
        nullableLongAdapter.toJson(writer, value_.displayTimeout)
        writer.name("version")
        nullableIntAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
