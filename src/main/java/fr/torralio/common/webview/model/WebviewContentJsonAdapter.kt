/*
 * Converts WebviewContent to and from a JSON object keyed "template_id", "url" and "color".
 * Reading matches each name against options by index and stores the value in the matching local.
 * Names not in the list are skipped along with their values, and an absent key leaves its field
 * null. Writing emits all three names every time, null values included.
 */
package fr.torralio.common.webview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.torralio.morning.article.model.LmmElementColor

class WebviewContentJsonAdapter(moshi: Moshi) : JsonAdapter<WebviewContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("template_id", "url", "color")

    /**
     * One nullable string adapter serves both templateId and url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "templateId")

    private val nullableColorAdapter: JsonAdapter<LmmElementColor?> = moshi.adapter(LmmElementColor::class.java, emptySet(), "color")

    override fun toString(): String = "GeneratedJsonAdapter(WebviewContent)"

    override fun fromJson(reader: JsonReader): WebviewContent {
        var templateId: String? = null
        var url: String? = null
        var color: LmmElementColor? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options (0 template_id, 1 url, 2 color), or
            // -1 when the name is not listed; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> templateId = nullableStringAdapter.fromJson(reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> color = nullableColorAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebviewContent(templateId, url, color)
    }

    override fun toJson(writer: JsonWriter, value_: WebviewContent?) {
        // A null root value is refused here; wrapping the adapter with nullSafe() deals with null
        // before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("template_id")
        nullableStringAdapter.toJson(writer, value_.templateId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("color")
        nullableColorAdapter.toJson(writer, value_.color)
        writer.endObject()
    }
}
