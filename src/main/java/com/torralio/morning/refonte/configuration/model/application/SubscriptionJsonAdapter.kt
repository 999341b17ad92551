/*
 * Reads and writes a Subscription as a JSON object with one known key, "text_to_speech", and hands
 * its value to the IncitementPopin adapter obtained from Moshi. fromJson keeps a bitmask of the
 * keys it saw. The bitmask decides whether to call the plain constructor or a reflective one that
 * fills in Kotlin defaults.
 */
package com.torralio.morning.refonte.configuration.model.application

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter

class SubscriptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Subscription>() {
  private val options: Options = Options.of("text_to_speech")

  private val popinAdapter: JsonAdapter<IncitementPopin?> =
      moshi.adapter(IncitementPopin::class.java, emptySet(), "textToSpeechPopin")

  @Volatile
  private var constructorRef: Constructor<Subscription>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Subscription)"

  override fun fromJson(reader: JsonReader): Subscription? {
    var textToSpeechPopin: IncitementPopin? = null
    // Every bit starts set. Bit 0 is cleared once "text_to_speech" has been read, even when its
    // value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          textToSpeechPopin = popinAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFE means bit 0 was cleared, so the value read is passed directly. If the key was
    // absent, the mask makes the defaults constructor use the property's default.
    return if (mask0 == 0xFFFFFFFE.toInt()) {
      Subscription(
          textToSpeechPopin = textToSpeechPopin,
      )
    } else {
      val localConstructor: Constructor<Subscription> = this.constructorRef ?:
          Subscription::class.java.getDeclaredConstructor(IncitementPopin::class.java, Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          textToSpeechPopin,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Subscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text_to_speech")
    popinAdapter.toJson(writer, value_.textToSpeechPopin)
    writer.endObject()
  }
}
