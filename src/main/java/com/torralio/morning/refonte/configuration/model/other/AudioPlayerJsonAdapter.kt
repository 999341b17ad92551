/*
 * Converts AudioPlayer to and from a JSON object with the single key text_to_speech_beta_active.
 * fromJson scans the keys and skips unknown ones. A bit mask records whether the key appeared, and
 * that mask chooses between the plain constructor and a default-argument constructor found by
 * reflection and cached in constructorRef. toJson always writes the key and leaves the value,
 * including null, to the nullable Boolean adapter.
 */
package com.torralio.morning.refonte.configuration.model.other

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AudioPlayerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioPlayer>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("text_to_speech_beta_active")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTextToSpeechBetaActive")

    /**
     * Volatile so a constructor found on one thread is seen by others; two racing threads just
     * repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AudioPlayer>? = null

    override fun fromJson(reader: JsonReader): AudioPlayer {
        var isTextToSpeechBetaActive: Boolean? = null
        reader.beginObject()
        // All bits start set, marking every parameter as defaulted; bit 0 is cleared once the key
        // is read.
        var `mask0` = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isTextToSpeechBetaActive = nullableBooleanAdapter.fromJson(reader)
                    `mask0` = `mask0` and 1.inv()
                }
            }
        }
        reader.endObject()
        // A mask of -2 is -1 with bit 0 cleared, meaning the key was present, so its value
        // (possibly null) goes straight into the constructor.
        if (`mask0` == -2) {
            return AudioPlayer(
                isTextToSpeechBetaActive = isTextToSpeechBetaActive
            )
        }
        // Missing fields fall back to the defaults through the synthetic constructor.
        val localConstructor: Constructor<AudioPlayer> = this.constructorRef ?: AudioPlayer::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // With the mask still -1, the constructor ignores the passed null and uses the default
        // false.
        return localConstructor.newInstance(
            isTextToSpeechBetaActive,
            `mask0`,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudioPlayer?) {
        // Only non-null values are accepted here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text_to_speech_beta_active")
        nullableBooleanAdapter.toJson(writer, value_.isTextToSpeechBetaActive)
        writer.endObject()
    }

    override fun toString(): String {
        val result = "GeneratedJsonAdapter(AudioPlayer)"
        return  result
    }
}
