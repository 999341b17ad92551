/*
 * Reads and writes ClientSupportConfiguration as a JSON object with the keys "active", "email",
 * "subject", "phone" and "format". fromJson assigns each recognised key to a local, clears one
 * mask bit per key, and ignores anything else. After the object closes, the mask decides whether
 * the plain constructor or the reflective default-arguments constructor builds the result. A
 * Boolean adapter and one String adapter shared by the four text fields decode the values. toJson
 * writes all five keys in the order of options.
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

class ClientSupportConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<ClientSupportConfiguration>() {
    /**
     * Each name's position is the index selectName returns and the when branch that handles it:
     * active is 0, on through format at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "email", "subject", "phone", "format")

    /**
     * The boxed Boolean lets a JSON null decode to a null isActive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<ClientSupportConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(48, "GeneratedJsonAdapter(ClientSupportConfiguration)")

    override fun fromJson(reader: JsonReader): ClientSupportConfiguration {
        var isActive: Boolean? = null
        var email: String? = null
        var subject: String? = null
        var phone: String? = null
        var format: String? = null
        // Bits 0x1 to 0x10 map to the five keys in option order. Example: a body with only email
        // and phone clears 0x2 and 0x8 and leaves 0x1, 0x4 and 0x10 set, so active, subject and
        // format take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isActive = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    subject = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    format = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x1f covers the five low bits, so the direct constructor is used only when all five keys
        // were present.
        if (mask == 0x1f.inv()) {
            return ClientSupportConfiguration(isActive, email, subject, phone, format)
        }
        val localConstructor: Constructor<ClientSupportConfiguration> = this.constructorRef ?: ClientSupportConfiguration::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(isActive, email, subject, phone, format, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ClientSupportConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("subject")
        nullableStringAdapter.toJson(writer, value_.subject)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value_.format)
        writer.endObject()
    }
}
