/*
 * Reads and writes a SubscriptionSelection as a JSON object with six snake_case keys. One nullable
 * string adapter is shared by the five text fields, and a list adapter handles the header bold
 * ranges. fromJson clears one counter bit for each key seen. It then builds the object with the
 * primary constructor when all six keys were present, or with a cached reflective constructor that
 * applies defaults otherwise. The adapter is typed for a nullable SubscriptionSelection, but
 * fromJson returns a new object on every successful read and toJson throws on null.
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

internal class SubscriptionSelectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SubscriptionSelection?>() {

    /**
     * Each name's index is what selectName returns and also the counter bit its branch clears,
     * from header_text at 0 to subscribe_button_deeplink at 5.
     */
    private val options: Options =
        Options.of("header_text", "header_text_bold_ranges", "title_text", "footer_text", "subscribe_button_title", "subscribe_button_deeplink")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, EmptySet.INSTANCE, "headerText")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), EmptySet.INSTANCE, "headerBoldRanges")

    @Volatile
    private var constructorRef: Constructor<SubscriptionSelection?>? = null

    override fun fromJson(
        reader: JsonReader,
    ): SubscriptionSelection? {
        // Throws before any state is set up if the next token does not open an object.
        reader.beginObject()
        // Every bit starts set and each recognised key clears its own bit, so a repeated key
        // changes nothing beyond overwriting the stored value.
        var counter = -1

        var nullableHeaderText: String? = null
        var nullableHeaderBoldRanges: List<String>? = null
        var nullableTitleText: String? = null
        var nullableFooterText: String? = null
        var nullableSubscribeButtonTitle: String? = null
        var nullableSubscribeButtonDeeplink: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming the name, so the name is skipped
                    // first and then its value; unknown keys produce no error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    nullableHeaderText = nullableStringAdapter.fromJson(reader)
                    // The mask 0xfffffffe clears bit 0, and each later branch clears the bit equal
                    // to its index; a key holding JSON null still counts as present.
                    counter = counter and 0xfffffffe.toInt()
                }

                1 -> {
                    nullableHeaderBoldRanges = nullableListOfStringAdapter.fromJson(reader)
                    counter = counter and 0xfffffffd.toInt()
                }

                2 -> {
                    nullableTitleText = nullableStringAdapter.fromJson(reader)
                    counter = counter and 0xfffffffb.toInt()
                }

                3 -> {
                    nullableFooterText = nullableStringAdapter.fromJson(reader)
                    counter = counter and 0xfffffff7.toInt()
                }

                4 -> {
                    nullableSubscribeButtonTitle = nullableStringAdapter.fromJson(reader)
                    counter = counter and 0xffffffef.toInt()
                }

                5 -> {
                    nullableSubscribeButtonDeeplink = nullableStringAdapter.fromJson(reader)
                    counter = counter and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()

        // -64 is -1 with bits 0 to 5 cleared, which happens only when every key was seen. Example:
        // with only header_text and title_text, bits 0 and 2 are cleared and counter is -6, so the
        // defaults path runs.
        if (counter == -64) {
            return SubscriptionSelection(
                nullableHeaderText,
                nullableHeaderBoldRanges,
                nullableTitleText,
                nullableFooterText,
                nullableSubscribeButtonTitle,
                nullableSubscribeButtonDeeplink,
            )
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults
            val nullableLocalConstructor = constructorRef ?: run {
                // Six property types in declaration order, then the int mask and marker type that
                // Kotlin's default-argument constructor takes; this list must follow any change to
                // the data class.
                SubscriptionSelection::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
            }
            constructorRef = nullableLocalConstructor

            // Bits still set in counter (bits 1, 3, 4 and 5 for -6) make those parameters take
            // their declared defaults, all null here; the final null fills the marker argument.
            return nullableLocalConstructor.newInstance(
                nullableHeaderText,
                nullableHeaderBoldRanges,
                nullableTitleText,
                nullableFooterText,
                nullableSubscribeButtonTitle,
                nullableSubscribeButtonDeeplink,
                counter,
                null,
            )
        }
    }


    override fun toJson(
        writer: JsonWriter,
        value: SubscriptionSelection?,
    ) {
        // A null value throws instead of writing JSON null; the message points callers to
        // nullSafe.
        if (value == null) {
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        // All six keys are written in options order, and null properties are passed to the element
        // adapters as null.
        writer.beginObject()
        writer.name("header_text")
        nullableStringAdapter.toJson(writer, value.headerText)
        writer.name("header_text_bold_ranges")
        nullableListOfStringAdapter.toJson(writer, value.headerBoldRanges)
        writer.name("title_text")
        nullableStringAdapter.toJson(writer, value.titleText)
        writer.name("footer_text")
        nullableStringAdapter.toJson(writer, value.footerText)
        writer.name("subscribe_button_title")
        nullableStringAdapter.toJson(writer, value.buttonTitle)
        writer.name("subscribe_button_deeplink")
        nullableStringAdapter.toJson(writer, value.subscribeButtonDeeplink)
        writer.endObject()
    }

    /**
     * 43 is the exact result length: 21 for GeneratedJsonAdapter(, 21 for SubscriptionSelection
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(")
            append("SubscriptionSelection")
            append(')')
        }
}
