/*
 * Converts UrlsSubscriptionConfiguration to and from a JSON object with one key. fromJson reads
 * receipt_check through a nullable String adapter and records in a one-bit mask whether the key
 * appeared. If it did, the constructor is called directly; if not, the reflective defaults
 * constructor is used, cached in constructorRef. toJson writes the key every time.
 */
package com.torralio.morning.refonte.configuration.model.subscription

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils

class UrlsSubscriptionConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<UrlsSubscriptionConfiguration>() {
    /**
     * Index 0 pairs with mask bit 0x1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("receipt_check")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "receiptCheck")

    @Volatile
    private var constructorRef: Constructor<UrlsSubscriptionConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(51, "GeneratedJsonAdapter(UrlsSubscriptionConfiguration)")

    override fun fromJson(reader: JsonReader): UrlsSubscriptionConfiguration {
        var receiptCheck: String? = null
        // Every bit starts set; reading receipt_check clears bit 0x1.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    receiptCheck = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key and an explicit null both give a null receiptCheck, because the declared
        // default is also null; only the path taken differs.
        if (mask == 0x1.inv()) {
            return UrlsSubscriptionConfiguration(receiptCheck)
        }
        // This is reached only when the key was missing; bit 0x1 stays set in the mask passed
        // here, so the default is used.
        val localConstructor: Constructor<UrlsSubscriptionConfiguration> = this.constructorRef ?: UrlsSubscriptionConfiguration::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(receiptCheck, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: UrlsSubscriptionConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receipt_check")
        // A null receiptCheck is handed to the String adapter as it is, under the same key name.
        nullableStringAdapter.toJson(writer, value_.receiptCheck)
        writer.endObject()
    }
}
