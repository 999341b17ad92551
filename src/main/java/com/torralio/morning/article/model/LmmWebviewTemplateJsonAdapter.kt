/*
 * Serialises LmmWebviewTemplate as a JSON object with optional content and hash strings, both
 * handled by one nullable String adapter. fromJson collects the two values and notes which keys
 * appeared in a two-bit mask. It then either calls the constructor directly or, when a key was
 * missing, the Kotlin defaults constructor found by reflection and kept in constructor.
 */
package com.torralio.morning.article.model

import java.lang.reflect.Constructor
import unnamed.ErrorLogger
import unnamed.MarginUtils
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import unnamed.AdapterUtils
import com.squareup.moshi.JsonAdapter

@Suppress("LongParameterList")
class LmmWebviewTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<LmmWebviewTemplate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "hash")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "content")

    @Volatile
    @JvmField
    var constructor: Constructor<LmmWebviewTemplate>? = null

    override fun fromJson(reader: JsonReader): LmmWebviewTemplate {
        reader.beginObject()
        var content: String? = null
        var hash: String? = null
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, whose name
            // and value are both skipped so that parsing can continue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    content = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    hash = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Clearing both bits gives 0xFFFFFFFC. If only content was present the mask is 0xFFFFFFFE,
        // so bit 2 stays set and hash takes its default of null.
        if (mask == 0xfffffffc.toInt()) {
            return LmmWebviewTemplate(content, hash)
        }
        // Some properties were absent: use the synthetic constructor that applies the defaults
        val localConstructor: Constructor<LmmWebviewTemplate> = this.constructor
                ?: LmmWebviewTemplate::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER)!!.also {
                    this.constructor = it
                }
        // Arguments follow the defaults constructor's signature: the two values, then the mask,
        // then null for the marker parameter.
        return localConstructor.newInstance(content, hash, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: LmmWebviewTemplate?) {
        if (value == null) {
            ErrorLogger.u("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.endObject()
    }

    override fun toString(): String = MarginUtils.e(40, "GeneratedJsonAdapter(LmmWebviewTemplate)")
}
