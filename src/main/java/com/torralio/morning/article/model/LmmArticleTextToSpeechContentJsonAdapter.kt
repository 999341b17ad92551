/*
 * Converts LmmArticleTextToSpeechContent to and from JSON with Moshi, handing each field to a
 * child adapter built once in the constructor. fromJson records in a bit mask which keys it saw.
 * When all three keys appear, it calls the public constructor. Otherwise it passes the mask to the
 * Kotlin defaults constructor, found by reflection on first need and cached, so absent fields take
 * their declared defaults. toJson writes the keys in a fixed order.
 */
package com.torralio.morning.article.model

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.ErrorLogger
import unnamed.MarginUtils

public class LmmArticleTextToSpeechContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LmmArticleTextToSpeechContent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "audio_track",
      "subscription")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  private val mapAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(
      Map::class.java, String::class.java, Any::class.java), emptySet(), "audioTrackMap")

  private val subscriptionAdapter: JsonAdapter<LmmAudioSubscription?> =
      moshi.adapter(LmmAudioSubscription::class.java, emptySet(), "subscription")

  @Volatile
  private var cachedConstructor: Constructor<LmmArticleTextToSpeechContent>? = null

  public override fun fromJson(reader: JsonReader): LmmArticleTextToSpeechContent {
    var enabled: Boolean? = false
    var audioTrackMap: Map<String, Any>? = null
    var subscription: LmmAudioSubscription? = null
    // Starts as all ones. Bits 0, 1 and 2 are cleared when enabled, audio_track and subscription
    // are read, so a bit still set marks a field to default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown key, whose name and
      // value are both skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          enabled = booleanAdapter.fromJson(reader)
          // An explicit JSON null for enabled is an error, not a fallback to false.
          if (enabled == null) {
            throw Util.unexpectedNull("enabled", "enabled",
                reader)
          }

          mask0 = mask0 and 1.inv()
        }
        1 -> {
          audioTrackMap = mapAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          subscription = subscriptionAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Every property was read; otherwise the defaults constructor fills in the missing ones
    return if (mask0 == 0xfffffff8.toInt()) {
      LmmArticleTextToSpeechContent(
          enabled = enabled!!,
          audioTrackMap = audioTrackMap,
          subscription = subscription
      )
    } else {
      // Example: a body with only enabled leaves mask0 at 0xfffffffe, so bits 1 and 2 make the
      // defaults constructor supply null for audioTrackMap and subscription.
      val localConstructor: Constructor<LmmArticleTextToSpeechContent> =
          this.cachedConstructor ?: LmmArticleTextToSpeechContent::class.java.getDeclaredConstructor(
              Boolean::class.javaPrimitiveType, MutableMap::class.java,
              LmmAudioSubscription::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.cachedConstructor = it }
      localConstructor.newInstance(
        enabled,
        audioTrackMap,
        subscription,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: LmmArticleTextToSpeechContent?) {
    if (value == null) {
      ErrorLogger.reportNull("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("enabled")
    // The helper receives the next key, audio_track, because no separate name call comes before
    // the map value below.
    MarginUtils.writeBooleanAndName(value.enabled, booleanAdapter, writer, "audio_track")
    mapAdapter.toJson(writer, value.audioTrackMap)
    writer.name("subscription")
    subscriptionAdapter.toJson(writer, value.subscription)
    writer.endObject()
  }

  public override fun toString(): String = MarginUtils.describe(51,
      "GeneratedJsonAdapter(LmmArticleTextToSpeechContent)")
}
