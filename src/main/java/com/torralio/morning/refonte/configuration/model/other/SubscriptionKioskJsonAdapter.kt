/*
 * Reads and writes a SubscriptionKiosk as a JSON object with five snake_case keys. One nullable
 * string adapter serves the four text fields, and a list adapter serves the bold ranges. fromJson
 * records each key it sees as a cleared counter bit. It then calls the primary constructor when
 * all five keys were present, or else a cached reflective constructor that fills in defaults for
 * the missing ones. toJson writes all five keys in options order.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.JsonReader.Options
import java.lang.reflect.Constructor
import unnamed.EmptySet
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.ThrowHelper
import unnamed.Types
import unnamed.Util

internal class SubscriptionKioskJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionKiosk>() {
    /**
     * The indices here drive selectName, the when branches and the counter bits; reordering one
     * without the others would put values into the wrong properties.
     */
    private val options: Options =
        Options.of("title_text", "title_text_bold_ranges", "footer_text", "subscribe_button_title", "subscribe_button_deeplink")

    private val stringNullableAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, EmptySet.INSTANCE, "titleText")
    private val listOfStringNullableAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            EmptySet.INSTANCE,
            "titleBoldRanges",
        )

    @Volatile
    private var constructorRef: Constructor<SubscriptionKiosk>? = null

    override fun fromJson(
        reader: JsonReader,
    ): SubscriptionKiosk {
        var nullableTitleTextValue: String? = null
        var nullableTitleBoldRangesValue: List<String>? = null
        var nullableFooterTextValue: String? = null
        var nullableButtonTitleValue: String? = null
        var nullableSubscribeButtonDeeplinkValue: String? = null
        // Starts with every bit set, and reading the key at options index i clears bit i. A
        // duplicate key clears nothing new but overwrites the stored value.
        var counter = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nullableTitleTextValue = stringNullableAdapter.fromJson(reader)
                    // 0xfffffffe clears only bit 0; each later branch clears the bit equal to its
                    // index, and a JSON null still counts as present.
                    counter = counter and 0xfffffffe.toInt()
                }

                1 -> {
                    nullableTitleBoldRangesValue = listOfStringNullableAdapter.fromJson(reader)
                    counter = counter and 0xfffffffd.toInt()
                }

                2 -> {
                    nullableFooterTextValue = stringNullableAdapter.fromJson(reader)
                    counter = counter and 0xfffffffb.toInt()
                }

                3 -> {
                    nullableButtonTitleValue = stringNullableAdapter.fromJson(reader)
                    counter = counter and 0xfffffff7.toInt()
                }

                4 -> {
                    nullableSubscribeButtonDeeplinkValue = stringNullableAdapter.fromJson(reader)
                    counter = counter and 0xffffffef.toInt()
                }

                -1 -> {
                    // The unmatched name is still pending after selectName returns -1, so skipName
                    // must come before skipValue; unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 to 4 all cleared, meaning all five keys appeared. Example: with
        // only footer_text present, counter is -1 & ~4 = -5, so the else branch builds the object
        // with defaults for the other four.
        if (counter == -32) {
            return SubscriptionKiosk(
                nullableTitleTextValue,
                nullableTitleBoldRangesValue,
                nullableFooterTextValue,
                nullableButtonTitleValue,
                nullableSubscribeButtonDeeplinkValue,
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults
            val localConstructor = constructorRef ?: run {
                // Five property types in declaration order, then the int mask and marker of
                // Kotlin's default-argument constructor; this list must follow any change to the
                // data class properties.
                SubscriptionKiosk::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            }
            constructorRef = localConstructor

            // Each bit still set in counter selects the declared default, null here, for its
            // parameter. A key present with JSON null cleared its bit, so null is passed directly
            // and the result is the same value.
            return localConstructor.newInstance(
                nullableTitleTextValue,
                nullableTitleBoldRangesValue,
                nullableFooterTextValue,
                nullableButtonTitleValue,
                nullableSubscribeButtonDeeplinkValue,
                counter,
                null,
            )
        }
    }


    override fun toJson(
        writer: JsonWriter,
        value: SubscriptionKiosk?,
    ) {
        // A null value throws instead of producing JSON null; wrap the adapter with nullSafe to
        // allow null.
        if (value == null) {
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        // Every key is written on each call, in options order, with each property passed to its
        // adapter even when null.
        writer.beginObject()
        writer.name("title_text")
        stringNullableAdapter.toJson(writer, value.titleText)
        writer.name("title_text_bold_ranges")
        listOfStringNullableAdapter.toJson(writer, value.titleBoldRanges)
        writer.name("footer_text")
        stringNullableAdapter.toJson(writer, value.footerText)
        writer.name("subscribe_button_title")
        stringNullableAdapter.toJson(writer, value.buttonTitle)
        writer.name("subscribe_button_deeplink")
        stringNullableAdapter.toJson(writer, value.subscribeButtonDeeplink)
        writer.endObject()
    }

    /**
     * 39 is the exact result length: 21 for GeneratedJsonAdapter(, 17 for SubscriptionKiosk and 1
     * for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(")
            append("SubscriptionKiosk")
            append(')')
        }
}
