/*
 * Converts UserStatusStreamFilter to and from a JSON object with "statuses" and "mode" keys using
 * Moshi. fromJson walks the object's names, matches each one by its index in options, hands the
 * value to that field's adapter and skips unknown names, then builds the filter once the object
 * ends. Both keys are required, so a missing or null value throws despite the constructor
 * defaults. toJson writes both keys in a fixed order, and userInfoProvider is neither read nor
 * written.
 */
package com.torralio.morning.filters.model

import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import unnamed.UserMode
import unnamed.Util

class UserStatusStreamFilterJsonAdapter(moshi: Moshi) : JsonAdapter<UserStatusStreamFilter>() {
    /**
     * The position of each name here is the index that selectName returns, so it must stay in step
     * with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statuses", "mode")

    private val statusesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "statuses")

    private val modeAdapter: JsonAdapter<UserMode> = moshi.adapter(UserMode::class.java,
        emptySet(), "mode")

    override fun fromJson(reader: JsonReader): UserStatusStreamFilter {
        var statuss: List<String>? = null
        var mode_: UserMode? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> statuss = statusesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "statuses", "statuses", reader)
                1 -> mode_ = modeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mode",
                    "mode",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserStatusStreamFilter(statuses = statuss ?: throw Util.missingProperty("statuses",
            "statuses",reader),
            mode = mode_ ?: throw Util.missingProperty("mode", "mode", reader))
    }

    override fun toJson(writer: JsonWriter, value: UserStatusStreamFilter?) {
        if (value == null) {
            // Null values are rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statuses")
        statusesAdapter.toJson(writer, value.statuses)
        writer.name("mode")
        modeAdapter.toJson(writer, value.mode)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(UserStatusStreamFilter)"
}
