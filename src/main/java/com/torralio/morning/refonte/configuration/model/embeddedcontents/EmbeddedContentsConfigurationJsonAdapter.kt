/*
 * Maps EmbeddedContentsConfiguration to and from the JSON keys "refresh_interval" and "contents".
 * Each key is decoded by a delegate adapter obtained from Moshi: one for a boxed Double, one for a
 * map of names to EmbeddedContentConfiguration. fromJson tracks the keys it sees in a mask, which
 * chooses between the direct constructor and the reflective default-arguments constructor. toJson
 * writes both keys in a fixed order.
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
import unnamed.Types

class EmbeddedContentsConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<EmbeddedContentsConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refresh_interval", "contents")

    /**
     * The boxed Double matches the nullable field, so a JSON null can be read as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "refreshInterval")

    /**
     * The parameterized type describes Map<String, EmbeddedContentConfiguration>, because
     * Map::class.java alone carries no key or value types.
     */
    private val nullableMapOfStringEmbeddedContentConfigurationAdapter: JsonAdapter<Map<String, EmbeddedContentConfiguration>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, EmbeddedContentConfiguration::class.java), emptySet(), "contents")

    @Volatile
    private var constructorRef: Constructor<EmbeddedContentsConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(51, "GeneratedJsonAdapter(EmbeddedContentsConfiguration)")

    override fun fromJson(reader: JsonReader): EmbeddedContentsConfiguration {
        var refreshInterval: Double? = null
        var contents: Map<String, EmbeddedContentConfiguration>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    refreshInterval = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    contents = nullableMapOfStringEmbeddedContentConfigurationAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"contents":{}} clears only bit 0x2, so mask is not ~0x3 and refreshInterval is
        // defaulted through the reflective path.
        if (mask == 0x3.inv()) {
            return EmbeddedContentsConfiguration(refreshInterval, contents)
        }
        // Map::class.java is the erased parameter type in the synthetic constructor's signature;
        // the Int and marker at the end carry the defaults mask.
        val localConstructor: Constructor<EmbeddedContentsConfiguration> = this.constructorRef ?: EmbeddedContentsConfiguration::class.java.getDeclaredConstructor(
            Double::class.javaObjectType, Map::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(refreshInterval, contents, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: EmbeddedContentsConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refresh_interval")
        nullableDoubleAdapter.toJson(writer, value_.refreshInterval)
        writer.name("contents")
        nullableMapOfStringEmbeddedContentConfigurationAdapter.toJson(writer, value_.contents)
        writer.endObject()
    }
}
