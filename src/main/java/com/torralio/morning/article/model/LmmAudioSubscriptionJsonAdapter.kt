/*
 * Converts LmmAudioSubscription to and from JSON with Moshi, using one nullable string adapter for
 * all six fields. fromJson clears one mask bit for each known key it reads and skips every other
 * key. With every key present, it calls the constructor directly. Otherwise it calls the cached
 * Kotlin defaults constructor with the mask, so missing fields take their defaults. toJson names
 * all six keys in a fixed order.
 */
package com.torralio.morning.article.model

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.ErrorLogger
import unnamed.MarginUtils

public class LmmAudioSubscriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LmmAudioSubscription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title_text", "subtitle_text",
      "subscription_text", "subscription_deeplink", "footer_text", "footer_deeplink")

  /**
   * Shared by all six fields; the trailing argument only names the first property for error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "titleText")

  @Volatile
  private var cachedConstructor: Constructor<LmmAudioSubscription>? = null

  public override fun fromJson(reader: JsonReader): LmmAudioSubscription {
    var titleText: String? = null
    var subtitleText: String? = null
    var subscriptionText: String? = null
    var subscriptionDeeplink: String? = null
    var footerText: String? = null
    var footerDeeplink: String? = null
    // Bits 0 through 5 follow the order of options, and a bit still set after the loop marks a
    // field left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null is stored as null, and the key still counts as read.
          titleText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          subtitleText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          subscriptionText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          subscriptionDeeplink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          footerText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          footerDeeplink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Every property was read; otherwise the defaults constructor fills in the missing ones
    return if (mask0 == 0xffffffc0.toInt()) {
      LmmAudioSubscription(
          titleText = titleText,
          subtitleText = subtitleText,
          subscriptionText = subscriptionText,
          subscriptionDeeplink = subscriptionDeeplink,
          footerText = footerText,
          footerDeeplink = footerDeeplink
      )
    } else {
      // Example: with only title_text and footer_text present, mask0 ends as 0xffffffee, so bits
      // 1, 2, 3 and 5 tell the constructor to default those four fields. The reflective lookup
      // runs on the first partial body and is kept in the volatile field for later calls.
      val localConstructor: Constructor<LmmAudioSubscription> = this.cachedConstructor
          ?: LmmAudioSubscription::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also {
            this.cachedConstructor = it
          }
      // The last two arguments are the mask and a null for the marker parameter that sets the
      // synthetic constructor apart.
      localConstructor.newInstance(
        titleText,
        subtitleText,
        subscriptionText,
        subscriptionDeeplink,
        footerText,
        footerDeeplink,
        mask0,
        null
      )
    }
  }

  /**
   * A null value is only reported to the logger, and nothing is written.
   */
  public override fun toJson(writer: JsonWriter, value: LmmAudioSubscription?) {
    if (value == null) {
      ErrorLogger.reportNull("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    // Every key is named even when its value is null.
    writer.name("title_text")
    stringAdapter.toJson(writer, value.titleText)
    writer.name("subtitle_text")
    stringAdapter.toJson(writer, value.subtitleText)
    writer.name("subscription_text")
    stringAdapter.toJson(writer, value.subscriptionText)
    writer.name("subscription_deeplink")
    stringAdapter.toJson(writer, value.subscriptionDeeplink)
    writer.name("footer_text")
    stringAdapter.toJson(writer, value.footerText)
    writer.name("footer_deeplink")
    stringAdapter.toJson(writer, value.footerDeeplink)
    writer.endObject()
  }

  public override fun toString(): String = MarginUtils.describe(42,
      "GeneratedJsonAdapter(LmmAudioSubscription)")
}
