/*
 * Reads and writes a single FeatureFlag object, using one nullable String adapter for all three of
 * its fields. fromJson clears a mask bit for each key it sees. When all three keys were present it
 * calls the plain constructor; otherwise it uses a cached default-arguments constructor. toJson
 * writes all three keys every time.
 */
package com.torralio.morning.refonte.configuration.model

import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.MarginUtils

class FeatureFlagJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureFlag>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "key", "description")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * lateinit together with isInitialized stands in for a null check. The first parse that lacks
     * a key stores the lookup here for later parses.
     */
    @Volatile
    private lateinit var constructorRef: Constructor<FeatureFlag>

    override fun fromJson(reader: JsonReader): FeatureFlag? {
        reader.beginObject()
        var title: String? = null
        var key: String? = null
        var description: String? = null

        // Bits 0, 1 and 2 follow title, key and description. Example: JSON with only "key" clears
        // bit 1, so title and description fall back to their null defaults.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    key = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0004.inv()
                }
            }
        }
        reader.endObject()
        // ~7 means every key was read, even if its value was null.
        if (mask == 0x0000_0007.inv()) {
            return FeatureFlag(title, key, description)
        } else {
            // The mask and a null marker follow the three strings to fit the signature of Kotlin's
            // synthetic constructor.
            return when (this::constructorRef.isInitialized) {
                true -> this.constructorRef
                else -> FeatureFlag::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            }.newInstance(title, key, description, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeatureFlag?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("key")
        this.nullableStringAdapter.toJson(writer, value_.key)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String {
        // 33 equals the length of the text passed in.
        return MarginUtils.buildString(33, "GeneratedJsonAdapter(FeatureFlag)")
    }
}
