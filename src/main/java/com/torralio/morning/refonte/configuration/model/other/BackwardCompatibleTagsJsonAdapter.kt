/*
 * Converts BackwardCompatibleTags to and from a JSON object whose only known key is "tags".
 * fromJson skips other keys, and a single mask bit records whether "tags" appeared; that bit
 * chooses between the plain constructor and the cached default-arguments constructor.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonWriter
import unnamed.MarginUtils
import unnamed.Types

class BackwardCompatibleTagsJsonAdapter(moshi: Moshi) : JsonAdapter<BackwardCompatibleTags>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tags")

    /**
     * newParameterizedType supplies the List<String> element type that List::class.java alone
     * lacks.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

    @Volatile
    private var constructorRef: Constructor<BackwardCompatibleTags>? = null

    override fun toString(): String = MarginUtils.buildString(44, "GeneratedJsonAdapter(BackwardCompatibleTags)")

    override fun fromJson(reader: JsonReader): BackwardCompatibleTags {
        var tags: List<String>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                -1 -> {
                    // An unmatched name stays unread after selectName, hence skipName before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With one field, ~0x1 means "tags" was read, even as JSON null; an empty object {} keeps
        // mask at -1, so the reflective constructor applies the default.
        if (mask == 0x1.inv()) {
            return BackwardCompatibleTags(tags)
        }
        val localConstructor: Constructor<BackwardCompatibleTags> = this.constructorRef ?: BackwardCompatibleTags::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(tags, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: BackwardCompatibleTags?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The "tags" key is always written; how a null list appears is left to the list adapter
        // and the writer.
        writer.beginObject()
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }
}
