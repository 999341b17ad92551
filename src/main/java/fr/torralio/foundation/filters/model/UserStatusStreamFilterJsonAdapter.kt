/*
 * Reads and writes UserStatusStreamFilter as a JSON object with the keys "type", "statuses" and
 * "mode". fromJson collects each recognised key into a nullable local while skipping others. Once
 * the object closes, it requires all three before calling the constructor. toJson always emits the
 * same three keys in that fixed order.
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

class UserStatusStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<UserStatusStreamFilter>() {

    /**
     * The indices 0, 1 and 2 returned by selectName come from this order and drive the branches in
     * fromJson.
     */
    private val options: Options = Options.of("type", "statuses", "mode")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "type")
    /**
     * The mode adapter decides how the mode string maps to a FilterMode value.
     */
    private val filterModeAdapter: JsonAdapter<FilterMode> = moshi.adapter(FilterMode::class.java, emptySet(), "mode")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): UserStatusStreamFilter {
        var types: List<String>? = null
        var statuses: List<String>? = null
        var mode: FilterMode? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key with a JSON null value is rejected immediately. A later duplicate
                // key replaces the earlier value.
                0 -> types = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                1 -> statuses = listOfStringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("statuses", "statuses", reader)
                2 -> mode = filterModeAdapter.fromJson(reader) ?: throw unexpectedNull("mode", "mode", reader)
                -1 -> {
                    // A name not in options gives -1, and both its name and value are skipped so
                    // that parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys are only detected here, after the whole object has been read, and are
        // checked in the order type, statuses, mode.
        return UserStatusStreamFilter(
            types = types ?: throw missingProperty("type", "type", reader),
            statuses = statuses ?: throw missingProperty("statuses", "statuses", reader),
            mode = mode ?: throw missingProperty("mode", "mode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserStatusStreamFilter?) {
        if (value == null) {
            // Writing null requires wrapping this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        listOfStringAdapter.toJson(writer, value.types)
        writer.name("statuses")
        listOfStringAdapter.toJson(writer, value.statuses)
        writer.name("mode")
        filterModeAdapter.toJson(writer, value.mode)
        writer.endObject()
    }

    /**
     * The capacity of 44 matches the length of the returned text.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(UserStatusStreamFilter)") }
}
