/*
 * Converts ShareMessageConfiguration to and from JSON for Moshi. fromJson matches each key to an
 * index in options, reads its value with the shared stringAdapter and clears that key's bit in a
 * mask. It then builds the object directly, or through Kotlin's synthetic defaults constructor,
 * which is found by reflection and cached in constructorRef. toJson writes all four keys in a
 * fixed order.
 */
package com.torralio.morning.refonte.configuration.model.sharing

import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.EmptySet
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import unnamed.JsonWriter
import unnamed.MarginUtils

class ShareMessageConfigurationJsonAdapter(moshi: Moshi) :
        JsonAdapter<ShareMessageConfiguration>() {

    /**
     * Each string's position here is the index selectName returns and the branch taken in
     * fromJson, so reordering the list would send values to the wrong fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "text",
            "html",
            "title",
            "link"
    )

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, EmptySet.INSTANCE,
            "text")

    /**
     * Filled on first use; being volatile, a stored constructor is visible to other threads, and a
     * race only repeats the lookup.
     */
    @Volatile
    var constructorRef: Constructor<ShareMessageConfiguration>? = null

    override fun toString(): String =
            MarginUtils.buildString(47, "GeneratedJsonAdapter(ShareMessageConfiguration)")

    override fun fromJson(reader: JsonReader): ShareMessageConfiguration? {
        var text: String? = null
        var html: String? = null
        var title: String? = null
        var link: String? = null

        reader.beginObject();

        // Starts with every bit set; each key found clears its bit, and a bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask: Int = -1;

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName();
                    reader.skipValue();
                }
                0 -> {
                    text = stringAdapter.fromJson(reader);
                    mask = mask and 1.inv(); // Positional mask slot.
                }
                1 -> {
                    html = stringAdapter.fromJson(reader);
                    mask = mask and 2.inv(); // Positional mask slot.
                }
                2 -> {
                    title = stringAdapter.fromJson(reader);
                    mask = mask and 4.inv(); // Positional mask slot.
                }
                3 -> {
                    link = stringAdapter.fromJson(reader);
                    mask = mask and 8.inv(); // Positional mask slot.
                }
            }
        }

        reader.endObject();

        // -16 has exactly the low four bits clear, meaning all four keys appeared. For example, a
        // body with only text and link gives -1 & ~1 & ~8 = -10, leaving the html and title bits
        // set.
        if (mask == -16) {
            // All parameters present, we can use this constructor.
            return ShareMessageConfiguration(text, html, title, link);
        }

        val localConstructor: Constructor<ShareMessageConfiguration>? = constructorRef
                ?: ShareMessageConfiguration::class.java.getDeclaredConstructor(
                        java.lang.String::class.java,
                        java.lang.String::class.java,
                        java.lang.String::class.java,
                        java.lang.String::class.java,
                        Integer.TYPE, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }

        // The trailing null fills the constructor-marker slot, and every field whose bit is still
        // set gets its declared default, null.
        return localConstructor!!.newInstance(
                text, html, title, link, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: ShareMessageConfiguration?) {
        // Null values are refused rather than written; if the helper returns instead of throwing,
        // nothing is emitted.
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject();

        writer.name("text");
        stringAdapter.toJson(writer, value_.text);

        writer.name("html");
        stringAdapter.toJson(writer, value_.html);

        writer.name("title");
        stringAdapter.toJson(writer, value_.title);

        writer.name("link");
        stringAdapter.toJson(writer, value_.link);

        writer.endObject();
    }
}
