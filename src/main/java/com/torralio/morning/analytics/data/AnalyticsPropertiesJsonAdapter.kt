/*
 * Moshi adapter that converts AnalyticsProperties to and from a JSON object with static_properties
 * and computed_properties. Nested map adapters taken from the given Moshi handle each value.
 * fromJson clears a mask bit for each key it reads. A full object goes through the ordinary
 * constructor, and a partial one through the reflective default-argument constructor, which is
 * cached after its first lookup.
 */
package com.torralio.morning.analytics.data

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import com.squareup.moshi.JsonReader.Options
import unnamed.Types
import com.squareup.moshi.internal.Util

public class AnalyticsPropertiesJsonAdapter(moshi: Moshi) :
        JsonAdapter<AnalyticsProperties>() {
    private val options: Options = Options.of("static_properties", "computed_properties")

    private val nullableTypeOfMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any>?>

    private val nullableTypeOfMapOfStringNullableStringAdapter: JsonAdapter<Map<String, String>?>

    /**
     * Capacity 41: the 21-character prefix, the 19-character class name and the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("AnalyticsProperties").append(')')
        }

    init {
        this.nullableTypeOfMapOfStringNullableAnyAdapter =
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                Any::class.java), emptySet(), "staticProperties")
        this.nullableTypeOfMapOfStringNullableStringAdapter =
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                String::class.java), emptySet(), "computedProperties")
    }

    @Volatile
    private var cachedConstructor: Constructor<AnalyticsProperties>? = null

    public override fun fromJson(reader: JsonReader): AnalyticsProperties {
        var staticProperties: Map<String, Any>? = null
        var computedProperties: Map<String, String>? = null
        // Starts with every bit set; reading static_properties clears bit 0 and
        // computed_properties clears bit 1, whether or not the value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    staticProperties =
                            this.nullableTypeOfMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    computedProperties =
                            this.nullableTypeOfMapOfStringNullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Names missing from options are dropped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals -4 only when both bits were cleared. With just static_properties read, the mask
        // is -3 and computedProperties comes from its default.
        if (mask == -4) {
            return AnalyticsProperties(
                staticProperties = staticProperties,
                computedProperties = computedProperties,
            )
        } else {
            // The constructor takes both maps, the mask and the marker type; @Volatile publishes
            // the cached result to other threads.
            val localConstructor: Constructor<AnalyticsProperties> = this.cachedConstructor ?:
                    AnalyticsProperties::class.java.getDeclaredConstructor(Map::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.cachedConstructor = it }
            return localConstructor.newInstance(
                staticProperties,
                computedProperties,
                mask,
                null
            )
        }
    }

    /**
     * Null input fails through error(); the two keys are always written in the same order, nulls
     * included.
     */
    public override fun toJson(mutableWriter: JsonWriter, value_: AnalyticsProperties?) {
        if (value_ == null) {
            error("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        mutableWriter.beginObject()
        mutableWriter.name("static_properties")
        this.nullableTypeOfMapOfStringNullableAnyAdapter.toJson(mutableWriter,
                value_.staticProperties)
        mutableWriter.name("computed_properties")
        this.nullableTypeOfMapOfStringNullableStringAdapter.toJson(mutableWriter,
                value_.computedProperties)
        mutableWriter.endObject()
    }
}
