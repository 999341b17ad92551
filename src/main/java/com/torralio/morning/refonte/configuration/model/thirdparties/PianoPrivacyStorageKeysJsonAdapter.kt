/*
 * Reads and writes PianoPrivacyStorageKeys as a JSON object with privacy_modes and storage_keys
 * keys, both handled by one shared string-list adapter. A two-bit mask records which keys were
 * read. It decides between the direct constructor and the reflective defaults constructor, which
 * is cached in constructorRef after its first lookup.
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

class PianoPrivacyStorageKeysJsonAdapter(moshi: Moshi) : JsonAdapter<PianoPrivacyStorageKeys>() {
    private val options: JsonReader.Options = JsonReader.Options.of("privacy_modes", "storage_keys")

    /**
     * Shared by both keys despite being named for privacyModes. A JSON null passes through as a
     * null list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "privacyModes")

    @Volatile
    private var constructorRef: Constructor<PianoPrivacyStorageKeys>? = null

    override fun toString(): String = MarginUtils.buildString(45, "GeneratedJsonAdapter(PianoPrivacyStorageKeys)")

    override fun fromJson(reader: JsonReader): PianoPrivacyStorageKeys {
        var privacyModes: List<String>? = null
        var storageKeys: List<String>? = null
        // privacy_modes clears 0x1 and storage_keys clears 0x2. An ignored or unknown key never
        // changes the mask.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    privacyModes = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    storageKeys = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are skipped together with their whole value. A duplicated
                    // known key keeps the last value read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys read leaves ~0x3. With only privacy_modes present the mask is ~0x1, so
        // storageKeys falls back to its default, null.
        if (mask == 0x3.inv()) {
            return PianoPrivacyStorageKeys(privacyModes, storageKeys)
        }
        val localConstructor: Constructor<PianoPrivacyStorageKeys> = this.constructorRef ?: PianoPrivacyStorageKeys::class.java.getDeclaredConstructor(
            List::class.java, List::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The mask tells the defaults constructor which parameters to ignore, and the null fills
        // its marker parameter.
        return localConstructor.newInstance(privacyModes, storageKeys, mask, null)
    }

    /**
     * A null value is refused with a hint to use nullSafe(). Both keys are always written.
     */
    override fun toJson(writer: JsonWriter, value_: PianoPrivacyStorageKeys?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("privacy_modes")
        nullableListOfStringAdapter.toJson(writer, value_.privacyModes)
        writer.name("storage_keys")
        nullableListOfStringAdapter.toJson(writer, value_.storageKeys)
        writer.endObject()
    }
}
