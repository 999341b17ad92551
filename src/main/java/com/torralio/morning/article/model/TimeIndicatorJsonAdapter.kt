/*
 * Reads a JSON object into a TimeIndicator and writes one back: "type" goes through the TimeType
 * adapter taken from the given Moshi and "text" is read as a plain string, so a key that is absent
 * or null leaves that field null.
 */
package com.torralio.morning.article.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** The adapter Moshi's code generation writes for [TimeIndicator] (@JsonClass(generateAdapter = true)). */
class TimeIndicatorJsonAdapter(moshi: Moshi) : JsonAdapter<TimeIndicator>() {
    private val options = JsonReader.Options.of("type", "text")
    /**
     * nullSafe lets a JSON null type come back as null, and lets a null type be written, without
     * reaching the TimeType adapter itself.
     */
    private val typeAdapter = moshi.adapter(TimeType::class.java).nullSafe()

    override fun fromJson(reader: JsonReader): TimeIndicator {
        var type: TimeType? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> text = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                else -> {
                    // Keys other than type and text are skipped with their values, so extra fields
                    // in the payload do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TimeIndicator(type, text)
    }

    override fun toJson(writer: JsonWriter, value: TimeIndicator?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("text").value(value.text)
        writer.endObject()
    }
}
