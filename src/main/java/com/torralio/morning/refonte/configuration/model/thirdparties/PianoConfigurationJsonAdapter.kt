/*
 * Converts PianoConfiguration to and from a JSON object with six snake_case keys. fromJson reads
 * the keys in any order through the options table and hands each value to a per-type adapter
 * field. It records in a bitmask which keys appeared, then calls either the primary constructor
 * or, if a key was missing, the Kotlin defaults constructor, which it finds by reflection and
 * caches in constructorRef. toJson writes the same six keys in a fixed order.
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
import unnamed.Types

class PianoConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<PianoConfiguration>() {
    /**
     * selectName returns a key's index in this table, and the when branches and mask bits in
     * fromJson follow that index, so reordering these names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "success_interval", "failure_interval", "configuration", "privacy", "exempt_include_buffer")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "active")

    /**
     * Uses the boxed Double so that a JSON null reaches the property as null. The one adapter
     * serves both success_interval and failure_interval.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "successInterval")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "configuration")

    private val nullablePianoPrivacyAdapter: JsonAdapter<PianoPrivacy?> =
        moshi.adapter(PianoPrivacy::class.java, emptySet(), "privacy")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "exemptIncludeBuffer")

    /**
     * The reflective defaults constructor, looked up on the first read that lacks a key. Two
     * threads may both look it up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PianoConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(40, "GeneratedJsonAdapter(PianoConfiguration)")

    override fun fromJson(reader: JsonReader): PianoConfiguration {
        var active: Boolean = false
        var successInterval: Double? = null
        var failureInterval: Double? = null
        var configuration: Map<String, Any?>? = null
        var privacy: PianoPrivacy? = null
        var exemptIncludeBuffer: List<String>? = null
        // Starts with all bits set, and each key read clears its own bit, from active 0x1 up to
        // exempt_include_buffer 0x20. An explicit JSON null still clears the bit, so it overrides
        // the property's declared default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // active is a non-null Boolean, so a JSON null fails the read with the
                    // exception built by AdapterUtils.unexpectedNull instead of falling back to
                    // false.
                    active = booleanAdapter.fromJson(reader) ?: throw AdapterUtils.unexpectedNull("active", "active", reader)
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
                3 -> {
                    configuration = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    privacy = nullablePianoPrivacyAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    exemptIncludeBuffer = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys are consumed and dropped so the reader stays on the next name.
                    // A repeated known key is read again, and its last value wins.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0x3f.inv()) {
            return PianoConfiguration(active, successInterval, failureInterval, configuration, privacy, exemptIncludeBuffer)
        }
        val localConstructor: Constructor<PianoConfiguration> = this.constructorRef ?: PianoConfiguration::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, Double::class.javaObjectType, Double::class.javaObjectType, Map::class.java, PianoPrivacy::class.java, List::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: if only active and privacy are present, the mask is ~0x11. Bits 0x2, 0x4, 0x8
        // and 0x20 stay set, so the intervals, configuration and exemptIncludeBuffer take their
        // declared defaults. The trailing null fills the marker parameter.
        return localConstructor.newInstance(active, successInterval, failureInterval, configuration, privacy, exemptIncludeBuffer, mask, null)
    }

    /**
     * A null value is refused with a hint to wrap the adapter in nullSafe(). Each property is
     * passed to its adapter whether it is null or not.
     */
    override fun toJson(writer: JsonWriter, value_: PianoConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, value_.active)
        writer.name("success_interval")
        nullableDoubleAdapter.toJson(writer, value_.successInterval)
        writer.name("failure_interval")
        nullableDoubleAdapter.toJson(writer, value_.failureInterval)
        writer.name("configuration")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.configuration)
        writer.name("privacy")
        nullablePianoPrivacyAdapter.toJson(writer, value_.privacy)
        writer.name("exempt_include_buffer")
        nullableListOfStringAdapter.toJson(writer, value_.exemptIncludeBuffer)
        writer.endObject()
    }
}
