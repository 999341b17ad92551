/*
 * Converts LmmMetadata to and from a JSON object with keys hash, cache_max_stale and
 * cache_max_age. It uses a nullable String adapter for hash and one nullable Double adapter for
 * both numeric keys. fromJson tracks seen keys in a bitmask and chooses between the plain
 * constructor and the reflective defaults constructor cached in constructor. toJson writes all
 * three keys in the same order.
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
class LmmMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<LmmMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hash", "cache_max_stale", "cache_max_age")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "hash")

    private val doubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "cacheMaxStale")

    @Volatile
    @JvmField
    var constructor: Constructor<LmmMetadata>? = null

    override fun fromJson(reader: JsonReader): LmmMetadata {
        reader.beginObject()
        var hash: String? = null
        var cacheMaxStale: Double? = null
        var cacheMaxAge: Double? = null
        // Bits 1, 2 and 4 follow the options order hash, cache_max_stale, cache_max_age. With only
        // cache_max_age present the mask ends as 0xFFFFFFFB rather than 0xFFFFFFF8, so the
        // reflective path runs with hash and cacheMaxStale defaulted.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null is passed as the value
                    // instead of requesting the default; with LmmMetadata's null defaults, both
                    // routes give the same result.
                    hash = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    cacheMaxStale = doubleAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    cacheMaxAge = doubleAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        if (mask == 0xfffffff8.toInt()) {
            return LmmMetadata(hash, cacheMaxStale, cacheMaxAge)
        }
        // Some properties were absent: use the synthetic constructor that applies the defaults
        val localConstructor: Constructor<LmmMetadata> = this.constructor ?: LmmMetadata::class.java.getDeclaredConstructor(String::class.java, java.lang.Double::class.java,
                java.lang.Double::class.java, Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER)!!.also {
            // Stored after the first lookup so that later parses with missing keys skip
            // getDeclaredConstructor; if two threads race, each may repeat the lookup.
            this.constructor = it
        }
        return localConstructor.newInstance(hash, cacheMaxStale, cacheMaxAge, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: LmmMetadata?) {
        if (value == null) {
            ErrorLogger.u("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, value.hash)
        writer.name("cache_max_stale")
        doubleAdapter.toJson(writer, value.cacheMaxStale)
        writer.name("cache_max_age")
        doubleAdapter.toJson(writer, value.cacheMaxAge)
        writer.endObject()
    }

    override fun toString(): String = MarginUtils.e(33, "GeneratedJsonAdapter(LmmMetadata)")
}
