/*
 * Reads and writes WebviewsConfiguration as JSON with Moshi. fromJson matches keys against a
 * two-entry Options table and records each key found by clearing a bit in a mask. It builds the
 * object directly when both keys appeared, and through Kotlin's defaults constructor otherwise.
 * toJson writes both keys in the same order as the table.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import com.squareup.moshi.internal.Util

class WebviewsConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebviewsConfiguration>() {
    @Volatile
    private var constructorRef: Constructor<WebviewsConfiguration>? = null

    private val options: Options = Options.of(
        "ready_timeout",
        "protected_media_id_allowed_domains")

    private val readyTimeOutAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "readyTimeOut")

    private val protectedMediaIdAllowedDomainsAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "protectedMediaIdAllowedDomains")

    override fun fromJson(reader: JsonReader): WebviewsConfiguration {
        var readyTimeOut: Double? = null
        var protectedMediaIdAllowedDomains: String? = null
        // All bits start set. 0x1 is cleared for "ready_timeout" and 0x2 for
        // "protected_media_id_allowed_domains".
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    readyTimeOut = readyTimeOutAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    protectedMediaIdAllowedDomains = protectedMediaIdAllowedDomainsAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is skipped together with its whole value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read, so no default value is needed
        if (mask == -4) {
            return WebviewsConfiguration(
                readyTimeOut = readyTimeOut,
                protectedMediaIdAllowedDomains = protectedMediaIdAllowedDomains
            )
        }
        // Missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<WebviewsConfiguration> = constructorRef
            ?: WebviewsConfiguration::class.java.getDeclaredConstructor(
                Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The mask picks which arguments take their defaults, and the final null fills the
        // DefaultConstructorMarker parameter.
        return localConstructor.newInstance(
            readyTimeOut,
            protectedMediaIdAllowedDomains,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WebviewsConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ready_timeout")
        readyTimeOutAdapter.toJson(writer, value.readyTimeOut)
        writer.name("protected_media_id_allowed_domains")
        protectedMediaIdAllowedDomainsAdapter.toJson(writer, value.protectedMediaIdAllowedDomains)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebviewsConfiguration)"
}
