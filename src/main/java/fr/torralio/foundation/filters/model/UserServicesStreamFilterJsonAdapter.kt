/*
 * Reads and writes UserServicesStreamFilter as a JSON object with the keys "type", "services" and
 * "mode". fromJson walks the object once and matches each name to an index in options. It keeps
 * each decoded value in a nullable local and builds the filter only after endObject, so keys may
 * come in any order. toJson writes the three keys in a fixed order through the same two delegate
 * adapters.
 */
package fr.torralio.foundation.filters.model

import unnamed.FilterMode
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import com.squareup.moshi.JsonReader.Options
import unnamed.Types
import unnamed.Util.missingProperty
import unnamed.Util.unexpectedNull

class UserServicesStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<UserServicesStreamFilter>() {

    /**
     * The position of each name here is the index selectName returns, and the when branches in
     * fromJson rely on it. Reordering these strings without reordering the branches would store
     * values in the wrong fields.
     */
    private val options: Options = Options.of("type", "services", "mode")

    /**
     * Both "type" and "services" are List<String>, so this one delegate decodes and encodes both.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "type")
    private val filterModeAdapter: JsonAdapter<FilterMode> = moshi
        .adapter(FilterMode::class.java, emptySet(), "mode")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): UserServicesStreamFilter {
        var types: List<String>? = null
        var services: List<String>? = null
        var mode: FilterMode? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here, while an absent key throws
                // missingProperty only at construction. If a key repeats, the last value
                // overwrites the earlier ones.
                0 -> types = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                1 -> services = listOfStringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("services", "services", reader)
                2 -> mode = filterModeAdapter.fromJson(reader) ?: throw unexpectedNull("mode", "mode", reader)
                -1 -> {
                    // Unknown keys are consumed and ignored, name and value together, so extra
                    // fields in the payload do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each of the three keys is required, and the first one found missing, checked in this
        // order, raises missingProperty.
        return UserServicesStreamFilter(
            types = types ?: throw missingProperty("type", "type", reader),
            services = services ?: throw missingProperty("services", "services", reader),
            mode = mode ?: throw missingProperty("mode", "mode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserServicesStreamFilter?) {
        if (value == null) {
            // A null filter cannot be written directly; it must go through a nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        listOfStringAdapter.toJson(writer, value.types)
        writer.name("services")
        listOfStringAdapter.toJson(writer, value.services)
        writer.name("mode")
        filterModeAdapter.toJson(writer, value.mode)
        writer.endObject()
    }

    /**
     * The capacity of 46 is exactly the length of the returned text.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(UserServicesStreamFilter)") }
}
