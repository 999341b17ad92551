/*
 * Streams PrefetchGroup to and from a JSON object whose one required key "items" holds an array of
 * prefetch items, each decoded by the adapter Moshi resolves for PrefetchItem. Reading skips
 * unknown keys and throws when "items" is null or absent; writing emits only "items".
 */
package fr.torralio.foundation.prefetch

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import unnamed.PrefetchItem

@Suppress("unused")
internal class PrefetchGroupJsonAdapter(moshi: Moshi) : JsonAdapter<PrefetchGroup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * List<PrefetchItem> is built as a parameterized type so each element goes through
     * PrefetchItem's adapter rather than being read as a raw value.
     */
    private val prefetchItemsAdapter: JsonAdapter<List<PrefetchItem>> = moshi.adapter<List<PrefetchItem>>(
        Types.newParameterizedType(
            List::class.java,
            PrefetchItem::class.java,
        ),
        emptySet(),
        "prefetchItems",
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PrefetchGroup"})"
    }

    override fun fromJson(reader: JsonReader): PrefetchGroup {
        var prefetchItems: List<PrefetchItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "items" throws, reporting property prefetchItems and key items.
                0 -> prefetchItems =
                    prefetchItemsAdapter.fromJson(
                        reader,
                    ) ?: throw Util.unexpectedNull(
                        "prefetchItems",
                        "items",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both name and value keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Throws if "items" never appeared, e.g. for an empty object {}.
        return PrefetchGroup(
            prefetchItems = prefetchItems ?: throw Util.missingProperty(
                "prefetchItems",
                "items",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrefetchGroup?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("items")
        prefetchItemsAdapter.toJson(writer, value_.prefetchItems)

        writer.endObject()
    }
}
