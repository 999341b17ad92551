/*
 * Maps IncitementPopin to and from a JSON object with six string keys. fromJson walks the object
 * once, skipping unknown keys. For each known key it stores the value in a local and clears one
 * bit of mask0. When the object ends, the mask decides between the plain constructor and a
 * default-argument constructor found by reflection. toJson writes all six keys in declaration
 * order through one shared string adapter.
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
internal class IncitementPopinJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IncitementPopin>() {
    /**
     * Positions 0 to 5 here are the values that selectName returns, and they must line up with the
     * when branches and the mask bits below.
     */
    private val options: Options = Options.of(
        "title_text",
        "subtitle_text",
        "subscription_text",
        "subscription_deeplink",
        "footer_text",
        "footer_deeplink",
    )

    /**
     * A single String adapter serves all six properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "titleText",
    )

    @Volatile
    private var cachedConstructor: Constructor<IncitementPopin>? = null

    override fun fromJson(reader: JsonReader): IncitementPopin {
        var titleText: String? = null
        var subtitleText: String? = null
        var subscriptionText: String? = null
        var subscriptionDeeplink: String? = null
        var footerText: String? = null
        var footerDeeplink: String? = null
        // Bit n stands for the property at option index n. Starting from -1, every bit is set,
        // which means every property still takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A duplicate key overwrites the earlier value and clears the same bit again,
                    // so the last occurrence wins.
                    titleText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    subtitleText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    subscriptionText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    subscriptionDeeplink = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    footerText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    footerDeeplink = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                -1 -> {
                    // Skip value of unknown name token received.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is -1 with its six low bits cleared, and is reached only when all six keys
        // appeared. For example, if only title_text and footer_text are present, the mask is
        // 0xFFFFFFEE, and the reflective constructor uses the defaults for the other four
        // properties.
        return if (mask0 == 0xFFFFFFC0.toInt()) {
            // All parameters have default values.
            IncitementPopin(
                titleText = titleText,
                subtitleText = subtitleText,
                subscriptionText = subscriptionText,
                subscriptionDeeplink = subscriptionDeeplink,
                footerText = footerText,
                footerDeeplink = footerDeeplink,
            )
        } else {
            // The constructor that takes six strings, the mask and a trailing marker passed as
            // null is looked up once and then kept in cachedConstructor for later calls.
            @Suppress("DEPRECATION")
            (cachedConstructor
                ?: IncitementPopin::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    unnamed.AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it }).newInstance(
                    titleText,
                    subtitleText,
                    subscriptionText,
                    subscriptionDeeplink,
                    footerText,
                    footerDeeplink,
                    mask0,
                    null,
                )
        }
    }

    override fun toJson(writer: JsonWriter, value: IncitementPopin?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title_text")
        stringAdapter.toJson(writer, value.titleText)
        writer.name("subtitle_text")
        stringAdapter.toJson(writer, value.subtitleText)
        writer.name("subscription_text")
        stringAdapter.toJson(writer, value.subscriptionText)
        writer.name("subscription_deeplink")
        stringAdapter.toJson(writer, value.subscriptionDeeplink)
        writer.name("footer_text")
        stringAdapter.toJson(writer, value.footerText)
        writer.name("footer_deeplink")
        stringAdapter.toJson(writer, value.footerDeeplink)
        writer.endObject()
    }

    /**
     * The capacity of 37 is the exact length: a 21-character prefix, the 15-character class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("IncitementPopin").append(')')
    }
}
