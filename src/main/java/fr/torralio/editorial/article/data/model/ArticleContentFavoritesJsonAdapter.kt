/*
 * Maps ArticleContentFavorites to a JSON object with the keys id, add_event, remove_event and
 * status_ids, handing each value to an adapter taken from the supplied Moshi. fromJson records in
 * a bitmask which keys it saw. When all four were present it calls the constructor directly.
 * Otherwise it uses a reflectively found default-argument constructor, cached after first use, so
 * absent properties keep their declared defaults.
 */
package fr.torralio.editorial.article.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleContentFavoritesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ArticleContentFavorites>() {
    /**
     * The position of each name is the index selectName returns, and fromJson clears mask bit 1
     * shl index for it, so reordering or adding keys means changing the when branches and the
     * full-mask constant together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "add_event",
            "remove_event",
            "status_ids",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Reused for both add_event and remove_event.
     */
    private val tagsAdapter: JsonAdapter<ArticleContentTags> =
        moshi.adapter(
            ArticleContentTags::class.java,
            emptySet(),
            "addEvent",
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "statusIds",
        )

    @Volatile
    private var constructorRef: Constructor<ArticleContentFavorites>? = null

    override fun fromJson(reader: JsonReader): ArticleContentFavorites {
        var id: String? = null
        var addEvent: ArticleContentTags? = null
        var removeEvent: ArticleContentTags? = null
        var statusIds: List<String>? = null

        // Every bit starts set and each key read clears its own bit. A repeated key clears the
        // same bit again, and its last value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their whole value and leave the mask alone.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000001)
                }
                1 -> {
                    addEvent = tagsAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000002)
                }
                2 -> {
                    removeEvent = tagsAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000004)
                }
                3 -> {
                    statusIds = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xFFFFFFFF.toInt() xor 0x00000008)
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has bits 0 to 3 clear, meaning all four keys appeared, so no reflection is
        // needed.
        if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ArticleContentFavorites(
                id = id,
                addEvent = addEvent,
                removeEvent = removeEvent,
                statusIds = statusIds,
            )
        } else {
            // A set mask bit makes Kotlin's default-argument constructor use that property's
            // default. For example, JSON with only id and status_ids gives 0xfffffff6, so addEvent
            // and removeEvent get their defaults. The parameter types must match the primary
            // constructor in order, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<ArticleContentFavorites> =
                this.constructorRef ?: ArticleContentFavorites::class.java.getDeclaredConstructor(String::class.java, ArticleContentTags::class.java, ArticleContentTags::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(id, addEvent, removeEvent, statusIds, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ArticleContentFavorites?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key unconditionally, using the names fromJson reads, so the output parses
        // back through this adapter.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("add_event")
        tagsAdapter.toJson(writer, value.addEvent)
        writer.name("remove_event")
        tagsAdapter.toJson(writer, value.removeEvent)
        writer.name("status_ids")
        listOfStringAdapter.toJson(writer, value.statusIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("ArticleContentFavorites").append(')') }
}
