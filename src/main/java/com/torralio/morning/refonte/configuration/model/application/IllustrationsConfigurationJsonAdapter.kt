/*
 * Converts the illustrations settings between a JSON object and the data class. fromJson scans the
 * object's keys, fills locals and records in a bit mask which properties it saw, then calls either
 * the plain constructor or the default-argument one. toJson writes both keys back. One float
 * adapter and a lazily cached reflective constructor are shared across calls.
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
internal class IllustrationsConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IllustrationsConfiguration>() {
    /**
     * The key order fixes the indices that selectName returns, and the when branches in fromJson
     * rely on those indices.
     */
    private val options: Options = Options.of("fullscreen_max_scale", "rounding_coefficient")

    private val floatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "fullscreenMaxScale",
    )

    @Volatile
    private var cachedConstructor: Constructor<IllustrationsConfiguration>? = null

    override fun fromJson(reader: JsonReader): IllustrationsConfiguration {
        var fullscreenMaxScale: Float? = null
        var roundingCoefficient: Float? = null
        // Bit 0 stands for fullscreenMaxScale and bit 1 for roundingCoefficient; a set bit means
        // the property was absent and should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    fullscreenMaxScale = floatAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    roundingCoefficient = floatAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    // Skip value of unknown name token received.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both keys read, the mask is -1 with its two low bits cleared, which is 0xFFFFFFFC.
        // If only fullscreen_max_scale appears, the mask stays 0xFFFFFFFE, and the still-set bit 1
        // tells the reflective path to use the default for roundingCoefficient.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters have default values.
            IllustrationsConfiguration(
                fullscreenMaxScale = fullscreenMaxScale,
                roundingCoefficient = roundingCoefficient,
            )
        } else {
            @Suppress("DEPRECATION")
            (cachedConstructor
                ?: IllustrationsConfiguration::class.java.getDeclaredConstructor(
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    unnamed.AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it }).newInstance(
                    fullscreenMaxScale,
                    roundingCoefficient,
                    mask0,
                    null,
                )
        }
    }

    override fun toJson(writer: JsonWriter, value: IllustrationsConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fullscreen_max_scale")
        floatAdapter.toJson(writer, value.fullscreenMaxScale)
        writer.name("rounding_coefficient")
        floatAdapter.toJson(writer, value.roundingCoefficient)
        writer.endObject()
    }

    /**
     * The capacity of 48 is the exact length: a 21-character prefix, the 26-character class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("IllustrationsConfiguration").append(')')
    }
}
