/*
 * Converts FirebaseConfiguration to and from a JSON object with the keys enabled, success_interval
 * and failure_interval. fromJson reads enabled through a non-null Boolean adapter and both
 * intervals through one nullable Double adapter, clearing one mask bit per key. With all three
 * keys it calls the constructor directly; otherwise it calls a reflective constructor, cached in
 * constructorRef, that fills the missing values from declared defaults. toJson writes all three
 * keys in the same order.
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

class FirebaseConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<FirebaseConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "success_interval", "failure_interval")

    /**
     * Boolean::class.java is the primitive boolean class, so this adapter is for a value that may
     * not be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    /**
     * One adapter serves both interval properties.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "successInterval")

    @Volatile
    private var constructorRef: Constructor<FirebaseConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(43, "GeneratedJsonAdapter(FirebaseConfiguration)")

    override fun fromJson(reader: JsonReader): FirebaseConfiguration {
        // false only seeds the local. When the key is missing, the set mask bit makes the
        // constructor use the declared default, which is also false.
        var enabled: Boolean = false
        var successInterval: Double? = null
        var failureInterval: Double? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for enabled is rejected: instead of storing null, the throwable
                    // built from the property and JSON names is thrown.
                    enabled = booleanAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    successInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    failureInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x7 covers the three bits. Example: {"enabled":true} on its own leaves bits 0x2 and 0x4
        // set, so both intervals get their null defaults through the reflective path.
        if (mask == 0x7.inv()) {
            return FirebaseConfiguration(enabled, successInterval, failureInterval)
        }
        // javaPrimitiveType for the first parameter matches the primitive boolean in the
        // constructor signature; the Double parameters stay boxed because they are nullable.
        val localConstructor: Constructor<FirebaseConfiguration> = this.constructorRef ?: FirebaseConfiguration::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, Double::class.javaObjectType, Double::class.javaObjectType,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(enabled, successInterval, failureInterval, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: FirebaseConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        // enabled is a non-null Boolean, so the non-nullable adapter is used here.
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("success_interval")
        nullableDoubleAdapter.toJson(writer, value_.successInterval)
        writer.name("failure_interval")
        nullableDoubleAdapter.toJson(writer, value_.failureInterval)
        writer.endObject()
    }
}
