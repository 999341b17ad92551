/*
 * Converts SharingConfiguration to and from JSON for Moshi, reusing one adapter per value type: a
 * primitive boolean adapter, a string adapter for both texts, and one ShareMessageConfiguration
 * adapter for all three messages. fromJson tracks which keys were present in a six-bit mask. It
 * uses the plain constructor only when every key appeared, and otherwise uses the reflected
 * defaults constructor cached in constructorRef. toJson writes every key in declaration order.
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

class SharingConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<SharingConfiguration>() {

    /**
     * A name's position here is the index selectName returns and the bit its branch clears in the
     * mask.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
            "enabled",
            "title",
            "subtitle",
            "twitter_message",
            "facebook_message",
            "generic_message"
    )

    val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(java.lang.Boolean.TYPE, EmptySet.INSTANCE,
                    "isEnabled")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(java.lang.String::class.java, EmptySet.INSTANCE, "title")

    val shareMessageConfigurationAdapter: JsonAdapter<ShareMessageConfiguration?> = moshi.adapter(ShareMessageConfiguration::class.java, EmptySet.INSTANCE,
            "twitterMessage")

    @Volatile
    var constructorRef: Constructor<SharingConfiguration>? = null

    override fun toString(): String =
            MarginUtils.buildString(42, "GeneratedJsonAdapter(SharingConfiguration)")

    override fun fromJson(reader: JsonReader): SharingConfiguration? {
        // The initial false only matters on the direct-constructor path; when the key is absent,
        // bit 0 stays set and the defaults constructor supplies false itself.
        var isEnabled: Boolean? = false
        var title: String? = null
        var subtitle: String? = null
        var twitterMessage: ShareMessageConfiguration? = null
        var facebookMessage: ShareMessageConfiguration? = null
        var genericMessage: ShareMessageConfiguration? = null

        reader.beginObject();

        var mask: Int = -1;

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it.
                    reader.skipName();
                    reader.skipValue();
                }
                0 -> {
                    isEnabled = booleanAdapter.fromJson(reader);
                    // A JSON null cannot become the primitive Boolean parameter, so it is rejected
                    // here, which also keeps the later !! from failing.
                    if (isEnabled == null) {
                        throw AdapterUtils.unexpectedNull("isEnabled", "enabled", reader);
                    }

                    mask = mask and 1.inv(); // Positional mask slot.
                }
                1 -> {
                    title = stringAdapter.fromJson(reader);
                    mask = mask and 2.inv(); // Positional mask slot.
                }
                2 -> {
                    subtitle = stringAdapter.fromJson(reader);
                    mask = mask and 4.inv(); // Positional mask slot.
                }
                3 -> {
                    twitterMessage = shareMessageConfigurationAdapter.fromJson(reader);
                    mask = mask and 8.inv(); // Positional mask slot.
                }
                4 -> {
                    facebookMessage = shareMessageConfigurationAdapter.fromJson(reader);
                    mask = mask and 16.inv(); // Positional mask slot.
                }
                5 -> {
                    genericMessage = shareMessageConfigurationAdapter.fromJson(reader);
                    mask = mask and 32.inv(); // Positional mask slot.
                }
            }
        }

        reader.endObject();

        // -64 has exactly the low six bits clear. For example, a body with only enabled and
        // generic_message gives -1 & ~1 & ~32 = -34, so title, subtitle and the twitter and
        // facebook messages fall back to null.
        if (mask == -64) {
            // All parameters present, we can use this constructor.
            return SharingConfiguration(isEnabled!!, title, subtitle, twitterMessage,
                    facebookMessage, genericMessage);
        }

        // The parameter types mirror the primary constructor followed by the int mask and the
        // marker type, which is the shape of Kotlin's defaults constructor; any mismatch makes
        // getDeclaredConstructor throw.
        val localConstructor: Constructor<SharingConfiguration>? = constructorRef
                ?: SharingConfiguration::class.java.getDeclaredConstructor(
                        java.lang.Boolean.TYPE,
                        java.lang.String::class.java,
                        java.lang.String::class.java,
                        ShareMessageConfiguration::class.java,
                        ShareMessageConfiguration::class.java,
                        ShareMessageConfiguration::class.java,
                        Integer.TYPE, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }

        // The mask decides which of these arguments are replaced by defaults, and null goes into
        // the marker slot.
        return localConstructor!!.newInstance(
                isEnabled, title, subtitle, twitterMessage, facebookMessage, genericMessage,
                mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SharingConfiguration?) {
        if (value_ == null) {
            ErrorLogger.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject();
        writer.name("enabled");
        // Writes the flag, then the next property name.
        MarginUtils.toJsonThenName(value_.isEnabled, booleanAdapter, writer, "title");
        // The helper above has already written the "title" name, so the value follows with no name
        // call.
        stringAdapter.toJson(writer, value_.title);
        writer.name("subtitle");
        stringAdapter.toJson(writer, value_.subtitle);
        writer.name("twitter_message");
        shareMessageConfigurationAdapter.toJson(writer, value_.twitterMessage);
        writer.name("facebook_message");
        shareMessageConfigurationAdapter.toJson(writer, value_.facebookMessage);
        writer.name("generic_message");
        shareMessageConfigurationAdapter.toJson(writer, value_.genericMessage);
        writer.endObject();
    }
}
