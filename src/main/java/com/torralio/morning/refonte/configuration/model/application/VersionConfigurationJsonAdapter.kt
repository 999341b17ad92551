/*
 * Converts VersionConfiguration to and from a JSON object with the keys "version" and "status".
 * fromJson reads the keys in any order into locals and records in a bit mask which keys appeared.
 * It then builds the object with the plain constructor, or, if a key was absent, with Kotlin's
 * synthetic default-arguments constructor, found by reflection and cached. toJson writes both keys
 * back in a fixed order.
 */
package com.torralio.morning.refonte.configuration.model.application

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils

class VersionConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<VersionConfiguration>() {
    /**
     * selectName returns a key's index in this list, so 0 is version and 1 is status; reordering
     * the list means reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "version")

    @Volatile
    private var constructorRef: Constructor<VersionConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(42, "GeneratedJsonAdapter(VersionConfiguration)")

    override fun fromJson(reader: JsonReader): VersionConfiguration {
        var version: String? = null
        var status: String? = null
        // All bits start set, and each key seen clears its own bit, so a set bit means the key was
        // absent. Example: if only "status" is present, mask ends as ~0x2 with bit 0x1 still set,
        // so version takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    // selectName leaves an unknown name unread, so it is skipped before its value
                    // and the key is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == 0x3.inv()) {
            return VersionConfiguration(version, status)
        }
        val localConstructor: Constructor<VersionConfiguration> = this.constructorRef ?: VersionConfiguration::class.java.getDeclaredConstructor(
            String::class.java, String::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(version, status, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: VersionConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
