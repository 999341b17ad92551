/*
 * Converts UniversalLinksConfiguration to and from a flat JSON object with three string keys, and
 * ignores any other keys. fromJson clears one mask bit for each known key it reads. If every key
 * appeared, it calls the constructor directly. Otherwise it calls a reflectively found defaults
 * constructor, cached in constructorRef, so that missing keys take the class's null defaults.
 * toJson always writes all three names in the same order.
 */
package com.torralio.morning.refonte.configuration.model.application

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter

class UniversalLinksConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UniversalLinksConfiguration>() {
  /**
   * The order here is the index that selectName returns: 0 is article_regex, 1 is
   * password_lost_regex and 2 is password_reset_regex.
   */
  private val options: Options = Options.of("article_regex",
      "password_lost_regex", "password_reset_regex")

  /**
   * One nullable string adapter serves all three fields, so an explicit JSON null is accepted for
   * any of them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "articleRegex")

  @Volatile
  private var constructorRef: Constructor<UniversalLinksConfiguration>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UniversalLinksConfiguration)"

  override fun fromJson(reader: JsonReader): UniversalLinksConfiguration? {
    var articleRegex: String? = null
    var passwordLostRegex: String? = null
    var passwordResetRegex: String? = null
    // Bits 0, 1 and 2 track the three keys. A key seen twice clears the same bit again, and the
    // last value read wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          articleRegex = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          passwordLostRegex = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          passwordResetRegex = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 has the low three bits cleared, so all three keys were present. With only
    // article_regex present, the mask is 0xFFFFFFFE and the else branch runs.
    return if (mask0 == 0xFFFFFFF8.toInt()) {
      UniversalLinksConfiguration(
          articleRegex = articleRegex,
          passwordLostRegex = passwordLostRegex,
          passwordResetRegex = passwordResetRegex,
      )
    } else {
      // The trailing Int is the mask and the marker slot is passed as null. Any bit still set
      // makes that parameter fall back to its default.
      val localConstructor: Constructor<UniversalLinksConfiguration> = this.constructorRef ?:
          UniversalLinksConfiguration::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          articleRegex,
          passwordLostRegex,
          passwordResetRegex,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UniversalLinksConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article_regex")
    stringAdapter.toJson(writer, value_.articleRegex)
    writer.name("password_lost_regex")
    stringAdapter.toJson(writer, value_.passwordLostRegex)
    writer.name("password_reset_regex")
    stringAdapter.toJson(writer, value_.passwordResetRegex)
    writer.endObject()
  }
}
