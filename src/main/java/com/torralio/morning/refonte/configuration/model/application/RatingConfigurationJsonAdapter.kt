/*
 * Converts RatingConfiguration to and from a JSON object with "enabled" and "showAfter" keys,
 * using primitive boolean and int adapters. Both properties are non-null, so an explicit JSON null
 * is rejected rather than stored. An absent key instead falls back to the constructor default,
 * through the mask and the cached default-argument constructor.
 */
package com.torralio.morning.refonte.configuration.model.application

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter

/**
 * Auto generated Moshi adapter
 */
internal class RatingConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RatingConfiguration>() {
    private val options: Options = Options.of("enabled", "showAfter")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isEnabled",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "showAfter",
    )

    @Volatile
    private var cachedConstructor: Constructor<RatingConfiguration>? = null

    override fun fromJson(reader: JsonReader): RatingConfiguration {
        // These starting values only fill unused slots. When a key is missing, its mask bit stays
        // set and the constructor applies its own default instead.
        var isEnabled = false
        var showAfter = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null from the adapter throws the error built by unexpectedNull, which
                    // receives the property name, the JSON key and the reader.
                    isEnabled = booleanAdapter.fromJson(reader)
                        ?: throw unnamed.AdapterUtils.unexpectedNull(
                            "isEnabled",
                            "enabled",
                            reader,
                        )
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    showAfter = intAdapter.fromJson(reader)
                        ?: throw unnamed.AdapterUtils.unexpectedNull(
                            "showAfter",
                            "showAfter",
                            reader,
                        )
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                -1 -> {
                    // Skip value of unknown name token received.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys read, the mask is 0xFFFFFFFC. An object with only "enabled" leaves
        // 0xFFFFFFFE, and the still-set bit 1 tells the constructor to use 0 for showAfter.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters have default values.
            RatingConfiguration(
                isEnabled = isEnabled,
                showAfter = showAfter,
            )
        } else {
            // The parameter list is boolean, int, then the int mask and the marker, matching the
            // Kotlin default-argument constructor for this class.
            @Suppress("DEPRECATION")
            (cachedConstructor
                ?: RatingConfiguration::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    unnamed.AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it }).newInstance(
                    isEnabled,
                    showAfter,
                    mask0,
                    null,
                )
        }
    }

    override fun toJson(writer: JsonWriter, value: RatingConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both values are always written, since neither can be null.
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.name("showAfter")
        intAdapter.toJson(writer, value.showAfter)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RatingConfiguration").append(')')
    }
}
