/*
 * Converts ReceiptCheckConfiguration to and from a JSON object with seven optional number keys.
 * fromJson matches each key against options by index and reads every value through one shared
 * nullable Double adapter. It also clears one bit of a mask for each key it sees. When all seven
 * keys were seen, it calls the plain constructor; otherwise it uses reflection to call the
 * constructor that also takes that mask, which is looked up once and cached in constructorRef.
 * toJson writes the same seven keys in the same order.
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

class ReceiptCheckConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiptCheckConfiguration>() {
    /**
     * The index order here is the contract with fromJson: position 0 pairs with mask bit 0x1, and
     * so on up to position 6 with bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success_interval", "failure_interval", "max_interval", "from_push_max_interval", "max_logout_delay", "grace_period", "timeout")

    /**
     * One adapter serves all seven properties; javaObjectType asks for the boxed Double so that a
     * JSON null can come back as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "successInterval")

    /**
     * This is filled the first time a partial object is read, then reused. Volatile makes a stored
     * value visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReceiptCheckConfiguration>? = null

    /**
     * The first argument equals the length of the text, 47 characters.
     */
    override fun toString(): String = MarginUtils.buildString(47, "GeneratedJsonAdapter(ReceiptCheckConfiguration)")

    override fun fromJson(reader: JsonReader): ReceiptCheckConfiguration {
        var successInterval: Double? = null
        var failureInterval: Double? = null
        var maxInterval: Double? = null
        var fromPushMaxInterval: Double? = null
        var maxLogoutDelay: Double? = null
        var gracePeriod: Double? = null
        var timeout: Double? = null
        // All bits start set, and a bit still set at the end marks a key that never appeared. A
        // key present with a JSON null still clears its bit, so null is passed on instead of the
        // default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    successInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    failureInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    maxInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    fromPushMaxInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    maxLogoutDelay = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    gracePeriod = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    timeout = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // selectName gives -1 for a name not in options without consuming it, so the
                    // name and then its value are both skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If every key was seen, bits 0 to 6 are clear and the higher bits are still set, which
        // equals 0x7f.inv().
        if (mask == 0x7f.inv()) {
            return ReceiptCheckConfiguration(successInterval, failureInterval, maxInterval, fromPushMaxInterval, maxLogoutDelay, gracePeriod, timeout)
        }
        // Example: with only max_interval and timeout present, bits 0x1, 0x2, 0x8, 0x10 and 0x20
        // stay set. The constructor found here takes the seven values, that int and a marker, and
        // under Kotlin's default-argument convention each set bit makes its parameter take the
        // declared default.
        val localConstructor: Constructor<ReceiptCheckConfiguration> = this.constructorRef ?: ReceiptCheckConfiguration::class.java.getDeclaredConstructor(
            Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(successInterval, failureInterval, maxInterval, fromPushMaxInterval, maxLogoutDelay, gracePeriod, timeout, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ReceiptCheckConfiguration?) {
        if (value_ == null) {
            // value_ is used as non-null after this check, so writing a null needs the nullSafe
            // wrapper named in the message.
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in options order, even when its value is null, so reading the
        // output back sees each key as long as the writer keeps null values.
        writer.beginObject()
        writer.name("success_interval")
        nullableDoubleAdapter.toJson(writer, value_.successInterval)
        writer.name("failure_interval")
        nullableDoubleAdapter.toJson(writer, value_.failureInterval)
        writer.name("max_interval")
        nullableDoubleAdapter.toJson(writer, value_.maxInterval)
        writer.name("from_push_max_interval")
        nullableDoubleAdapter.toJson(writer, value_.fromPushMaxInterval)
        writer.name("max_logout_delay")
        nullableDoubleAdapter.toJson(writer, value_.maxLogoutDelay)
        writer.name("grace_period")
        nullableDoubleAdapter.toJson(writer, value_.gracePeriod)
        writer.name("timeout")
        nullableDoubleAdapter.toJson(writer, value_.timeout)
        writer.endObject()
    }
}
