/*
 * Converts FooterSubscriptionData to and from JSON with Moshi. fromJson walks the object once and
 * matches each key to its index in options. It reads the value with the shared string adapter or
 * the list adapter and clears one mask bit for each key it sees. When every key appeared it calls
 * the primary constructor; otherwise it calls the Kotlin default-argument constructor, found by
 * reflection and cached in constructorRef. toJson writes the same four keys in the same order.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.TypeUtil
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

class FooterSubscriptionDataJsonAdapter(moshi: Moshi) : JsonAdapter<FooterSubscriptionData>() {

    /**
     * The index order here fixes the branch numbers 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title_text", "title_text_bold_ranges", "subscribe_button_title", "subscribe_button_deeplink")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "titleText")

    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(TypeUtil.parameterizedType(List::class.java, String::class.java), emptySet(), "titleBoldRanges")

    @Volatile
    private var constructorRef: Constructor<FooterSubscriptionData>? = null

    /**
     * Capacity 44 is the exact length: 21 characters of prefix, 22 of class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("FooterSubscriptionData").append(')')
    }


    override fun fromJson(reader: JsonReader): FooterSubscriptionData {
        var titleText: String? = null
        var titleBoldRanges: List<String>? = null
        var buttonTitle: String? = null
        // All bits start set, and bit i stays set while key i is missing. A set bit tells the
        // default-argument constructor to use that parameter's default.
        var mask0 = -1
        var subscribeButtonDeeplink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    titleText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }

                1 -> {
                    titleBoldRanges = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    buttonTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    subscribeButtonDeeplink = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // is skipped first and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every read property clears its bit; -16 means all four were present.
        return if (mask0 == -16) {
            FooterSubscriptionData(titleText, titleBoldRanges, buttonTitle, subscribeButtonDeeplink)
        } else {
            // Example: if only title_text was read, mask0 is -2, so bits 1 to 3 ask for the null
            // defaults of the other three fields; the trailing null fills the constructor-marker
            // slot.
            val localConstructor: Constructor<FooterSubscriptionData> = this.constructorRef ?: FooterSubscriptionData::class.java.getDeclaredConstructor(String::class.java, List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, AdapterUtils.constructorMarker).also { this.constructorRef = it }
            localConstructor.newInstance(titleText, titleBoldRanges, buttonTitle, subscribeButtonDeeplink, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FooterSubscriptionData?): Unit = writer.run {
        when (value_) {
            null -> ErrorLogger.reportNull("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                beginObject()
                name("title_text")
                stringAdapter.toJson(this, value_.titleText)
                name("title_text_bold_ranges")
                listOfStringAdapter.toJson(this, value_.titleBoldRanges)
                name("subscribe_button_title")
                stringAdapter.toJson(this, value_.buttonTitle)
                name("subscribe_button_deeplink")
                stringAdapter.toJson(this, value_.subscribeButtonDeeplink)
                endObject()

            }
        }

    }
}
