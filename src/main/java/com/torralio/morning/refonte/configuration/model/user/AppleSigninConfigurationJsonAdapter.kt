/*
 * Converts AppleSigninConfiguration to and from a JSON object with one optional enabled key.
 * fromJson reads the value through a boxed Boolean adapter and notes its presence in a one-bit
 * mask. A missing key sends construction through the cached reflective defaults constructor.
 */
package com.torralio.morning.refonte.configuration.model.user

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils

class AppleSigninConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<AppleSigninConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    /**
     * The boxed Boolean type lets a JSON null come through as null instead of failing the read.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    @Volatile
    private var constructorRef: Constructor<AppleSigninConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(46, "GeneratedJsonAdapter(AppleSigninConfiguration)")

    override fun fromJson(reader: JsonReader): AppleSigninConfiguration {
        var enabled: Boolean? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    enabled = nullableBooleanAdapter.fromJson(reader)
                    // The bit clears whenever the key appears, even with a null value, so an
                    // explicit null and the default both end as null.
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With enabled present the mask is ~0x1 and the primary constructor is used. For {} the
        // mask stays -1.
        if (mask == 0x1.inv()) {
            return AppleSigninConfiguration(enabled)
        }
        val localConstructor: Constructor<AppleSigninConfiguration> = this.constructorRef ?: AppleSigninConfiguration::class.java.getDeclaredConstructor(
            Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Only reached when enabled was absent. Bit 0x1 makes the constructor use the default,
        // null, and the final null fills the marker parameter.
        return localConstructor.newInstance(enabled, mask, null)
    }

    /**
     * A null value is refused with a hint to use nullSafe(). Otherwise enabled is written even
     * when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: AppleSigninConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}
