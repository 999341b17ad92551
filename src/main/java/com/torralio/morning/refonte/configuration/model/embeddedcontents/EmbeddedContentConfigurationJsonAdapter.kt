/*
 * Reads and writes EmbeddedContentConfiguration as a JSON object with "url" and "hash". fromJson
 * collects values into locals while a mask tracks which keys arrived. With both keys present it
 * calls the constructor directly; otherwise the cached synthetic constructor fills in defaults for
 * the missing ones. toJson always emits both keys.
 */
package com.torralio.morning.refonte.configuration.model.embeddedcontents

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils

class EmbeddedContentConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<EmbeddedContentConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "hash")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<EmbeddedContentConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(50, "GeneratedJsonAdapter(EmbeddedContentConfiguration)")

    override fun fromJson(reader: JsonReader): EmbeddedContentConfiguration {
        var url: String? = null
        var hash: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key given as JSON null still clears its bit, so the field is set to null
                    // rather than defaulted; a repeated key overwrites the earlier value.
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    hash = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // ~0x3 is the starting mask with both low bits cleared, that is, both keys were read.
        if (mask == 0x3.inv()) {
            return EmbeddedContentConfiguration(url, hash)
        }
        // The lookup runs only while the volatile field is empty, and the result is stored for
        // later calls. The trailing Int and marker arguments are what Kotlin's default-arguments
        // constructor takes; the Int is the mask, whose set bits select defaults.
        val localConstructor: Constructor<EmbeddedContentConfiguration> = this.constructorRef ?: EmbeddedContentConfiguration::class.java.getDeclaredConstructor(
            String::class.java, String::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(url, hash, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: EmbeddedContentConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("hash")
        nullableStringAdapter.toJson(writer, value_.hash)
        writer.endObject()
    }
}
