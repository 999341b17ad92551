/*
 * Moshi adapter that reads and writes AnalyticsNullableProperties as an object with
 * static_properties and computed_properties. Two nested map adapters from the given Moshi do the
 * value work. fromJson tracks the keys it saw in a two-bit mask. It uses the plain constructor
 * when both keys appear, and otherwise a default-argument constructor found by reflection and
 * cached in a volatile field.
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

public class AnalyticsNullablePropertiesJsonAdapter(moshi: Moshi) :
        JsonAdapter<AnalyticsNullableProperties>() {
    private val options: Options = Options.of("static_properties", "computed_properties")

    private val nullableTypeOfMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any>?>

    private val nullableTypeOfMapOfStringNullableStringAdapter: JsonAdapter<Map<String, String>?>

    /**
     * Capacity 49: 21 for the prefix, 27 for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(").append("AnalyticsNullableProperties").append(')')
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
    private var cachedConstructor: Constructor<AnalyticsNullableProperties>? = null

    public override fun fromJson(reader: JsonReader): AnalyticsNullableProperties {
        var staticProperties: Map<String, Any>? = null
        var computedProperties: Map<String, String>? = null
        // Bit 0 stands for static_properties and bit 1 for computed_properties; a cleared bit
        // means the key was read, even if its value was null.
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
                    // A key not in options is skipped with its whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with both low bits cleared. If only computed_properties appears the mask is -2,
        // so the default-argument path supplies staticProperties.
        if (mask == -4) {
            return AnalyticsNullableProperties(
                staticProperties = staticProperties,
                computedProperties = computedProperties,
            )
        } else {
            // Parameters are the two maps, the int mask and the DefaultConstructorMarker, which is
            // passed as null below; a concurrent first call may look this up twice.
            val localConstructor: Constructor<AnalyticsNullableProperties> = this.cachedConstructor
                    ?: AnalyticsNullableProperties::class.java.getDeclaredConstructor(Map::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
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
     * Throws IllegalStateException on null; otherwise both keys are written in fixed order
     * whatever their values.
     */
    public override fun toJson(mutableWriter: JsonWriter, value_: AnalyticsNullableProperties?) {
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
