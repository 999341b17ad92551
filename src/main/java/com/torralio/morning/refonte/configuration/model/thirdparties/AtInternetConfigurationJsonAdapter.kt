/*
 * Converts AtInternetConfiguration to and from a JSON object with the keys "active",
 * "configuration" and "exempt_include_buffer". Each value goes through a Moshi adapter built once
 * when this adapter is created. fromJson tracks in a bitmask which keys appeared and chooses
 * between the plain constructor and Kotlin's defaults constructor. toJson writes all three keys in
 * a fixed order.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.Util

class AtInternetConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<AtInternetConfiguration>() {
    @Volatile
    private var constructorRef: Constructor<AtInternetConfiguration>? = null

    /**
     * The order of the keys here fixes the indices that selectName returns, matching branches 0, 1
     * and 2 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active",
        "configuration", "exempt_include_buffer")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, setOf(), "active")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), setOf(), "configuration")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "exemptIncludeBuffer")

    override fun toString(): String = "GeneratedJsonAdapter(AtInternetConfiguration)"

    override fun fromJson(reader: JsonReader): AtInternetConfiguration {
        var active: Boolean? = false
        var configuration: Map<String, Any>? = null
        var exemptIncludeBuffer: List<String>? = null
        // Bit 0 tracks active, bit 1 configuration and bit 2 exempt_include_buffer. A cleared bit
        // means the key was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for active is rejected; it never becomes false.
                    active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
                        "active", reader)
                    mask0 = mask0 and 0x0fffffffe.toInt()
                }
                1 -> {
                    // Unlike active, an explicit null here is accepted and still clears the bit.
                    configuration =
                            nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0fffffffd.toInt()
                }
                2 -> {
                    exemptIncludeBuffer = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0fffffffb.toInt()
                }
                else -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning every key was present.
        // {"active":true} alone leaves the mask at 0xfffffff9, with bits 1 and 2 still set, so the
        // defaults constructor supplies null for both.
        if (mask0 == 0x0fffffff8.toInt()) {

            return AtInternetConfiguration(
                active = active!!,
                configuration = configuration,
                exemptIncludeBuffer = exemptIncludeBuffer
            )
        } else {
            // Some fields were absent: let the synthetic defaults constructor fill them in
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                AtInternetConfiguration::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Map::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask fills the int parameter, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                active,
                configuration,
                exemptIncludeBuffer,
                mask0,
                null)
        }
    }

    /**
     * The parameter shares its name with the property, so configuration.configuration below reads
     * the map of the value being written.
     */
    override fun toJson(writer: JsonWriter, configuration: AtInternetConfiguration?) {
        if (configuration == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active")
        booleanAdapter.toJson(writer, configuration!!.active)
        writer.name("configuration")
        nullableMapOfStringAnyAdapter.toJson(writer, configuration.configuration)
        writer.name("exempt_include_buffer")
        nullableListOfStringAdapter.toJson(writer, configuration.exemptIncludeBuffer)
        writer.endObject()
    }
}
