/*
 * Converts ForecastConfiguration to and from a JSON object with six keys, including a nested
 * consentless object. fromJson dispatches on each key's index in options, reads the value through
 * the adapter for its type and clears bit 1 shl index in a mask. If all six keys appeared, it
 * calls the constructor directly; otherwise it calls the reflective defaults constructor cached in
 * constructorRef. toJson writes all six keys in options order and hands the nested object to its
 * own adapter.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils

class ForecastConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<ForecastConfiguration>() {
    /**
     * Indices 0 to 5 map to mask bits 0x1 to 0x20. Adding a key means changing this list, the when
     * branches, the mask check and both constructor signatures together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "base_url", "path", "success_interval", "failure_interval", "consentless")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    /**
     * Shared by base_url and path.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "baseUrl")

    /**
     * Shared by success_interval and failure_interval.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "successInterval")

    /**
     * Nested objects are parsed by whichever adapter Moshi resolves for ConsentlessConfiguration,
     * called from inside this object's loop.
     */
    private val nullableConsentlessConfigurationAdapter: JsonAdapter<ConsentlessConfiguration?> =
        moshi.adapter(ConsentlessConfiguration::class.java, emptySet(), "consentless")

    @Volatile
    private var constructorRef: Constructor<ForecastConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(43, "GeneratedJsonAdapter(ForecastConfiguration)")

    override fun fromJson(reader: JsonReader): ForecastConfiguration {
        var enabled: Boolean = false
        var baseUrl: String? = null
        var path: String? = null
        var successInterval: Double? = null
        var failureInterval: Double? = null
        var consentless: ConsentlessConfiguration? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Only enabled rejects a JSON null; the other five keys accept it and store
                    // null.
                    enabled = booleanAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    baseUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    successInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    failureInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // The nested adapter consumes the whole consentless value, so the loop
                    // continues with the next key of this object.
                    consentless = nullableConsentlessConfigurationAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Skipping both the name and its value keeps the loop in step even when an
                    // unknown value is itself an object or an array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x3f is bits 0 to 5. Example: {"enabled":true,"path":"p"} clears 0x1 and 0x4, leaving
        // 0x2, 0x8, 0x10 and 0x20 set so that those parameters take their defaults.
        if (mask == 0x3f.inv()) {
            return ForecastConfiguration(enabled, baseUrl, path, successInterval, failureInterval, consentless)
        }
        // The parameter types must match the declared constructor exactly: primitive boolean, then
        // reference types for the nullable values, then the int mask and the marker.
        val localConstructor: Constructor<ForecastConfiguration> = this.constructorRef ?: ForecastConfiguration::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, ConsentlessConfiguration::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Arguments follow the same order as the parameter types above, with null as the marker.
        return localConstructor.newInstance(enabled, baseUrl, path, successInterval, failureInterval, consentless, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ForecastConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("base_url")
        nullableStringAdapter.toJson(writer, value_.baseUrl)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.name("success_interval")
        nullableDoubleAdapter.toJson(writer, value_.successInterval)
        writer.name("failure_interval")
        nullableDoubleAdapter.toJson(writer, value_.failureInterval)
        writer.name("consentless")
        // The nested value goes through its own adapter, which writes it as an inner JSON value
        // under consentless.
        nullableConsentlessConfigurationAdapter.toJson(writer, value_.consentless)
        writer.endObject()
    }
}
