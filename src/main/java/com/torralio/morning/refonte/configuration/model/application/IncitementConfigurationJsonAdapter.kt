/*
 * Reads and writes the incitement settings as a JSON object with a single "subscription" key,
 * handing the nested object to a Subscription adapter obtained from the Moshi instance. fromJson
 * records in mask0 whether the key appeared. It then builds the result either directly or through
 * the cached default-argument constructor.
 */
package com.torralio.morning.refonte.configuration.model.application

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter

/**
 * Auto generated Moshi adapter
 */
internal class IncitementConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IncitementConfiguration>() {
    private val options: Options = Options.of("subscription")

    private val subscriptionAdapter: JsonAdapter<Subscription?> = moshi.adapter(
        Subscription::class.java,
        emptySet(),
        "subscription",
    )

    /**
     * Marked volatile so that a constructor looked up on one thread is seen by other threads; if
     * two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var cachedConstructor: Constructor<IncitementConfiguration>? = null

    override fun fromJson(reader: JsonReader): IncitementConfiguration {
        var subscription: Subscription? = null
        // Only bit 0 is used. It is cleared once "subscription" is read, even when the JSON value
        // is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subscription = subscriptionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                -1 -> {
                    // Skip value of unknown name token received.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading the key clears bit 0, so the mask then equals 0xFFFFFFFE and the plain
        // constructor is used. An object without the key keeps -1 and goes through the reflective
        // constructor, which supplies the default null.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters have default values.
            IncitementConfiguration(
                subscription = subscription,
            )
        } else {
            @Suppress("DEPRECATION")
            (cachedConstructor
                ?: IncitementConfiguration::class.java.getDeclaredConstructor(
                    Subscription::class.java,
                    Int::class.javaPrimitiveType,
                    unnamed.AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it }).newInstance(
                    subscription,
                    mask0,
                    null,
                )
        }
    }

    override fun toJson(writer: JsonWriter, value: IncitementConfiguration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscription")
        subscriptionAdapter.toJson(writer, value.subscription)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("IncitementConfiguration").append(')')
    }
}
