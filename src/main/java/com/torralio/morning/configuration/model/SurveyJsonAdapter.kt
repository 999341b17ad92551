/*
 * Reads a JSON object into a Survey and writes the five fields back under the same keys. id is
 * required, position is an Int that defaults to 0, and the other three strings may be absent or
 * null.
 */
package com.torralio.morning.configuration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** The adapter Moshi's code generation writes for [Survey] (@JsonClass(generateAdapter = true)). */
class SurveyJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<Survey>() {
    private val options = JsonReader.Options.of("id", "position", "title", "button_label", "url")

    override fun fromJson(reader: JsonReader): Survey {
        var id: String? = null
        var position = 0
        var title: String? = null
        var buttonLabel: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id has no null check: nextString throws on a JSON null, so a null id fails here
                // rather than at the required check below.
                0 -> id = reader.nextString()
                // A missing position leaves 0; a null or fractional position makes nextInt throw.
                1 -> position = reader.nextInt()
                2 -> title = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                3 -> buttonLabel = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                4 -> url = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // An object without id, such as {"position": 2}, reaches this throw, with the reader's
        // path in the message.
        return Survey(id ?: throw JsonDataException("Required value 'id' missing at ${reader.path}"), position, title, buttonLabel, url)
    }

    override fun toJson(writer: JsonWriter, value: Survey?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id").value(value.id)
        writer.name("position").value(value.position.toLong())
        writer.name("title").value(value.title)
        writer.name("button_label").value(value.buttonLabel)
        writer.name("url").value(value.url)
        writer.endObject()
    }
}
