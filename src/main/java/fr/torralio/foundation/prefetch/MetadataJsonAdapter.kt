/*
 * Streams Metadata to and from a JSON object whose only required key is "hash": reading matches
 * names against options, skips unknown keys and throws on a null or absent hash, while writing
 * emits the single field.
 */
package fr.torralio.foundation.prefetch

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress("unused")
internal class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hash")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "hash",
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Metadata"})"
    }

    override fun fromJson(reader: JsonReader): Metadata {
        var hash: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here instead of being kept; with duplicate keys the
                // last value wins.
                0 -> hash = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "hash",
                        "hash",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the loop resumes at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached after the object closes; a key that never appeared throws here.
        return Metadata(
            hash = hash ?: throw Util.missingProperty("hash", "hash", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Metadata?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("hash")
        stringAdapter.toJson(writer, value_.hash)

        writer.endObject()
    }
}
