/*
 * Streams PrefetchContent to and from a JSON object with required keys "metadata" and
 * "prefetch_groups", handing the nested object to Metadata's adapter and the array to a list
 * adapter over PrefetchGroup. Reading accepts keys in any order, skips unknown ones and throws on
 * null or absent required values; writing always emits both keys, metadata first.
 */
package fr.torralio.foundation.prefetch

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

@Suppress("unused")
internal class PrefetchContentJsonAdapter(moshi: Moshi) : JsonAdapter<PrefetchContent>() {
    /**
     * selectName returns the position in this list: 0 for "metadata", 1 for "prefetch_groups", -1
     * for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("metadata", "prefetch_groups")

    private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter<Metadata>(
        Metadata::class.java,
        emptySet(),
        "metadata",
    )

    /**
     * The parameterized type lets Moshi build a list adapter that decodes each element with
     * PrefetchGroup's adapter.
     */
    private val prefetchGroupsAdapter: JsonAdapter<List<PrefetchGroup>> = moshi.adapter<List<PrefetchGroup>>(
        Types.newParameterizedType(
            List::class.java,
            PrefetchGroup::class.java,
        ),
        emptySet(),
        "prefetchGroups",
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"PrefetchContent"})"
    }

    override fun fromJson(reader: JsonReader): PrefetchContent {
        var metadata: Metadata? = null
        var prefetchGroups: List<PrefetchGroup>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> metadata = metadataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "metadata",
                        "metadata",
                        reader,
                    )
                // Error messages carry both the Kotlin property name and the JSON key, which
                // differ here.
                1 -> prefetchGroups = prefetchGroupsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "prefetchGroups",
                        "prefetch_groups",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If both keys are absent, the metadata error is thrown first.
        return PrefetchContent(
            metadata = metadata ?: throw Util.missingProperty(
                "metadata",
                "metadata",
                reader,
            ),
            prefetchGroups = prefetchGroups ?: throw Util.missingProperty(
                "prefetchGroups",
                "prefetch_groups",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PrefetchContent?) {
        if (value_ == null) {
            // Null is rejected; callers wanting null output must wrap this adapter with
            // nullSafe().
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("metadata")
        metadataAdapter.toJson(writer, value_.metadata)

        writer.name("prefetch_groups")
        prefetchGroupsAdapter.toJson(writer, value_.prefetchGroups)

        writer.endObject()
    }
}
