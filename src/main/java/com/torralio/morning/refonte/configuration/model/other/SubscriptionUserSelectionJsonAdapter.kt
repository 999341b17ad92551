/*
 * Converts a SubscriptionUserSelection to and from a JSON object with four string-or-list keys.
 * fromJson reads keys in any order, records in a bit mask which ones appeared, and then builds the
 * object either through the primary constructor or through the Kotlin default-argument constructor
 * so that missing keys get their declared defaults. toJson always writes all four keys in a fixed
 * order, delegating each value to a nullable String or List<String> adapter obtained from the
 * Moshi instance at construction.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SubscriptionUserSelectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionUserSelection>() {
    /**
     * The index of each name here is what selectName returns, so the when branches in fromJson
     * must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title_text",
            "title_text_bold_ranges", "subscribe_button_title",
            "subscribe_button_deeplink")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "titleText")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "titleBoldRanges")

    /**
     * Caches the reflective constructor after the first lookup; concurrent first calls may each
     * look it up, and each writes the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionUserSelection>? = null

    override fun fromJson(reader: JsonReader): SubscriptionUserSelection {
        var titleText: String? = null
        var titleBoldRanges: List<String>? = null
        var buttonTitle: String? = null
        var subscribeButtonDeeplink: String? = null
        // All bits start set; reading key n clears bit n (title_text bit 0 through
        // subscribe_button_deeplink bit 3). An explicit JSON null also clears the bit, so it
        // counts as present.
        var mask0 = -1
        reader.beginObject()
        // A key seen twice keeps its last value, and selectName gives -1 for any name not in
        // options.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    titleText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    titleBoldRanges = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    buttonTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    subscribeButtonDeeplink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all four keys were read, only bits 0–3 are clear and the primary constructor gets
        // every value. Example: with only title_text and subscribe_button_title present, the mask
        // is ~0x5, which differs from ~0xF, so the other branch runs.
        if (mask0 == 0x000f.inv().toInt()) {
            return SubscriptionUserSelection(titleText, titleBoldRanges, buttonTitle,
                    subscribeButtonDeeplink)
        } else {
            // This constructor takes the four values plus the mask and a marker; each set bit
            // tells it to use that parameter's default instead of the passed value, which is null
            // here.
            val localConstructor = constructorRef ?: SubscriptionUserSelection::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                        constructorRef = it
                    }
            return localConstructor.newInstance(titleText, titleBoldRanges, buttonTitle,
                    subscribeButtonDeeplink, mask0, null)
        }
    }

    /**
     * A null object is rejected rather than written; callers that may pass null need the nullSafe
     * wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionUserSelection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields are still named here; whether a null value actually appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title_text")
        nullableStringAdapter.toJson(writer, value_.titleText)

        writer.name("title_text_bold_ranges")
        nullableListOfStringAdapter.toJson(writer, value_.titleBoldRanges)

        writer.name("subscribe_button_title")
        nullableStringAdapter.toJson(writer, value_.buttonTitle)

        writer.name("subscribe_button_deeplink")
        nullableStringAdapter.toJson(writer, value_.subscribeButtonDeeplink)

        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("SubscriptionUserSelection")
            append(')')
        }
}
