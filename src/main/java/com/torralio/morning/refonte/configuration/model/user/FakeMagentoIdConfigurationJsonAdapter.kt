/*
 * Converts FakeMagentoIdConfiguration to and from a JSON object with prefix, suffix and length
 * keys. Two field adapters are shared across the three keys. fromJson records in a three-bit mask
 * which keys appeared, then calls the direct constructor or the reflective defaults constructor
 * cached in constructorRef. toJson writes all three keys back in the same order.
 */
package com.torralio.morning.refonte.configuration.model.user

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils

class FakeMagentoIdConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<FakeMagentoIdConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("prefix", "suffix", "length")

    /**
     * Reads both prefix and suffix, although it is named only for prefix. A JSON null gives a null
     * string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "prefix")

    /**
     * The boxed Int type lets a JSON null come through for length.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "length")

    @Volatile
    private var constructorRef: Constructor<FakeMagentoIdConfiguration>? = null

    override fun toString(): String = MarginUtils.buildString(48, "GeneratedJsonAdapter(FakeMagentoIdConfiguration)")

    override fun fromJson(reader: JsonReader): FakeMagentoIdConfiguration {
        var prefix: String? = null
        var suffix: String? = null
        var length: Int? = null
        // prefix clears 0x1, suffix clears 0x2 and length clears 0x4. The bits follow the order of
        // the options table.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    prefix = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    suffix = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    length = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    // A key outside the table is skipped along with its value. A repeated key
                    // keeps its last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three present leaves ~0x7. Example: prefix and length only gives ~0x5, so suffix
        // takes its default, null.
        if (mask == 0x7.inv()) {
            return FakeMagentoIdConfiguration(prefix, suffix, length)
        }
        val localConstructor: Constructor<FakeMagentoIdConfiguration> = this.constructorRef ?: FakeMagentoIdConfiguration::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The mask marks which parameters take their defaults, and the trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(prefix, suffix, length, mask, null)
    }

    /**
     * Refuses a null value, then writes prefix, suffix and length in order, null values included.
     */
    override fun toJson(writer: JsonWriter, value_: FakeMagentoIdConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prefix")
        nullableStringAdapter.toJson(writer, value_.prefix)
        writer.name("suffix")
        nullableStringAdapter.toJson(writer, value_.suffix)
        writer.name("length")
        nullableIntAdapter.toJson(writer, value_.length)
        writer.endObject()
    }
}
