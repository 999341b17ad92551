/*
 * Reads and writes PianoPrivacyProperties as a JSON object with privacy_modes, properties and
 * events keys, all three handled by one shared string-list adapter. fromJson notes in a three-bit
 * mask which keys appeared. It calls the direct constructor when all three were present, and
 * otherwise the reflective defaults constructor, which it caches in constructorRef.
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

class PianoPrivacyPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<PianoPrivacyProperties>() {
    private val options: JsonReader.Options = JsonReader.Options.of("privacy_modes", "properties", "events")

    /**
     * Used for all three keys, although it is named only for privacyModes. A JSON null gives a
     * null list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "privacyModes")

    @Volatile
    private var constructorRef: Constructor<PianoPrivacyProperties>? = null

    override fun toString(): String = MarginUtils.buildString(44, "GeneratedJsonAdapter(PianoPrivacyProperties)")

    override fun fromJson(reader: JsonReader): PianoPrivacyProperties {
        var privacyModes: List<String>? = null
        var properties: List<String>? = null
        var events: List<String>? = null
        // privacy_modes clears 0x1, properties clears 0x2 and events clears 0x4. A key that never
        // appears keeps its bit set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    privacyModes = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    properties = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    events = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys present leaves ~0x7. An empty object {} leaves the mask at -1, so all
        // three properties take their null defaults.
        if (mask == 0x7.inv()) {
            return PianoPrivacyProperties(privacyModes, properties, events)
        }
        val localConstructor: Constructor<PianoPrivacyProperties> = this.constructorRef ?: PianoPrivacyProperties::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Example: privacy_modes and events present gives ~0x5. Only bit 0x2 is still set, so
        // properties alone takes its default.
        return localConstructor.newInstance(privacyModes, properties, events, mask, null)
    }

    /**
     * Refuses null, then writes the three keys in a fixed order, null lists included.
     */
    override fun toJson(writer: JsonWriter, value_: PianoPrivacyProperties?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("privacy_modes")
        nullableListOfStringAdapter.toJson(writer, value_.privacyModes)
        writer.name("properties")
        nullableListOfStringAdapter.toJson(writer, value_.properties)
        writer.name("events")
        nullableListOfStringAdapter.toJson(writer, value_.events)
        writer.endObject()
    }
}
