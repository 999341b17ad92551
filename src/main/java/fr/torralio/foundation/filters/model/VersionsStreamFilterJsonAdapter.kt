/*
 * Reads and writes VersionsStreamFilter as a JSON object with the keys "type" and "versions".
 * fromJson stores each recognised value in a nullable local, skips unknown keys and builds the
 * filter after the object closes. Both keys are required. toJson writes them in a fixed order.
 */
package fr.torralio.foundation.filters.model

import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import com.squareup.moshi.JsonReader.Options
import unnamed.Types
import unnamed.Util.missingProperty
import unnamed.Util.unexpectedNull

class VersionsStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<VersionsStreamFilter>() {

    /**
     * The index of each name here is what the when branches in fromJson test.
     */
    private val options = Options.of("type", "versions")

    /**
     * One List<String> delegate serves both keys.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "type")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): VersionsStreamFilter {
        var types: List<String>? = null
        var versions: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull immediately. A repeated key keeps its last
                // value.
                0 -> types = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                1 -> versions = listOfStringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("versions", "versions", reader)
                -1 -> {
                    // Unrecognised keys are skipped whole rather than treated as errors.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared raises missingProperty, type first and then versions.
        return VersionsStreamFilter(
            types = types ?: throw missingProperty("type", "type", reader),
            versions = versions ?: throw missingProperty("versions", "versions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VersionsStreamFilter?) {
        // A null value is refused and must be handled by a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        listOfStringAdapter.toJson(writer, value.types)
        writer.name("versions")
        listOfStringAdapter.toJson(writer, value.versions)
        writer.endObject()
    }

    /**
     * The capacity of 42 is the exact length of the text.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(VersionsStreamFilter)") }
}
