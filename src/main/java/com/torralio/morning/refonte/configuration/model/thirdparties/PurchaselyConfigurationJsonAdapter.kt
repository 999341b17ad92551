/*
 * Converts PurchaselyConfiguration to and from a JSON object with one enabled key. fromJson reads
 * the flag through a primitive Boolean adapter and records in a one-bit mask whether the key was
 * present. A missing key sends construction through the cached reflective defaults constructor, so
 * the class default applies.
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

class PurchaselyConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaselyConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    /**
     * Boolean::class.java is the primitive type, so this adapter has no null to give back for this
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    @Volatile
    private var constructorRef: Constructor<PurchaselyConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(45, "GeneratedJsonAdapter(PurchaselyConfiguration)")

    override fun fromJson(reader: JsonReader): PurchaselyConfiguration {
        var enabled: Boolean = false
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for enabled is rejected with the exception from
                    // AdapterUtils.unexpectedNull. It is not treated as false.
                    enabled = booleanAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The key present leaves ~0x1. If it is absent the mask stays -1 and the local false is
        // ignored in favour of the declared default.
        if (mask == 0x1.inv()) {
            return PurchaselyConfiguration(enabled)
        }
        val localConstructor: Constructor<PurchaselyConfiguration> = this.constructorRef ?: PurchaselyConfiguration::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: for {} the mask is -1, so the defaults constructor ignores the passed enabled
        // and applies the declared default, false.
        return localConstructor.newInstance(enabled, mask, null)
    }

    /**
     * Refuses null, then writes enabled as a plain boolean.
     */
    override fun toJson(writer: JsonWriter, value_: PurchaselyConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}
