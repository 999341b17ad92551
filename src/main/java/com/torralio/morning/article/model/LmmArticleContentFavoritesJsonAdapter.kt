/*
 * Converts LmmArticleContentFavorites to and from JSON objects with the keys id and status_ids.
 * Reading walks the object's names and hands each value to a nullable string adapter or a nullable
 * string-list adapter. It records in a bit mask which keys appeared, and that mask then chooses
 * between the plain constructor and a reflected defaults constructor, which is looked up once and
 * then cached. Writing emits both keys on every call.
 */
package com.torralio.morning.article.model

import java.lang.reflect.Constructor
import unnamed.ClassAdapterLookup
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.TypeAdapterLookup
import unnamed.Types
import com.squareup.moshi.internal.Util

class LmmArticleContentFavoritesJsonAdapter(moshi: Moshi) : JsonAdapter<LmmArticleContentFavorites>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "status_ids")

    private val nullableStringAdapter: JsonAdapter<String?> =
        ClassAdapterLookup.adapter(moshi, String::class.java, "id", "adapter(...)")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        TypeAdapterLookup.adapter(moshi, Types.newParameterizedType(List::class.java, String::class.java),
            "statusIds", "adapter(...)")

    @Volatile
    private var constructorRef: Constructor<LmmArticleContentFavorites>? = null

    override fun toString(): String {
        return buildString(48) { append("GeneratedJsonAdapter(LmmArticleContentFavorites)") }
    }

    override fun fromJson(reader: JsonReader): LmmArticleContentFavorites {
        reader.beginObject()
        var id: String? = null
        var statusIds: List<String>? = null
        // Bit 0 stands for id and bit 1 for statusIds, and a set bit means that key was absent.
        // For example, if only id is present, -1 and ~1 gives -2, so bit 1 stays set.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    statusIds = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // A mask of -4 means both bits were cleared, so both keys were seen and the primary
        // constructor can take the read values directly.
        if (mask == -4) {
            return LmmArticleContentFavorites(id, statusIds)
        } else {
            val localConstructor = constructorRef ?: LmmArticleContentFavorites::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return localConstructor.newInstance(id, statusIds, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LmmArticleContentFavorites?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("status_ids")
        nullableListOfStringAdapter.toJson(writer, value_.statusIds)
        writer.endObject()
    }
}
