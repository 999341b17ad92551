/*
 * Maps CustomBrowserConfiguration to and from a JSON object with the single key
 * "handle_action_allowed_domains". fromJson reads that value as a string and ignores all other
 * keys. A one-bit mask picks the plain constructor when the key was present and the cached
 * reflective default-arguments constructor otherwise. toJson writes the key back.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils

class CustomBrowserConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<CustomBrowserConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("handle_action_allowed_domains")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "handleActionAllowedDomains")

    @Volatile
    private var constructorRef: Constructor<CustomBrowserConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(48, "GeneratedJsonAdapter(CustomBrowserConfiguration)")

    override fun fromJson(reader: JsonReader): CustomBrowserConfiguration {
        var handleActionAllowedDomains: String? = null
        // Example: {} leaves mask at -1, not ~0x1, so the field is defaulted through reflection;
        // {"handle_action_allowed_domains": null} clears the bit and calls the constructor with
        // null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    handleActionAllowedDomains = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Names not in options are skipped together with their values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0x1.inv()) {
            return CustomBrowserConfiguration(handleActionAllowedDomains)
        }
        // The constructor is looked up once and kept in the volatile field, so other threads see
        // and reuse it.
        val localConstructor: Constructor<CustomBrowserConfiguration> = this.constructorRef ?: CustomBrowserConfiguration::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(handleActionAllowedDomains, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: CustomBrowserConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("handle_action_allowed_domains")
        nullableStringAdapter.toJson(writer, value_.handleActionAllowedDomains)
        writer.endObject()
    }
}
