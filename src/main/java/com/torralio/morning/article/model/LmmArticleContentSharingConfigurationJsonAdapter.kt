/*
 * Converts LmmArticleContentSharingConfiguration to and from a JSON object with five string keys,
 * all read and written through one String adapter. fromJson clears one mask bit per key it sees.
 * When all five keys are present, it calls the primary constructor. Otherwise it calls a cached
 * reflective constructor that takes the mask, so the class defaults cover the absent keys. toJson
 * writes all five keys in fixed order and refuses a null value.
 */
package com.torralio.morning.article.model

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import unnamed.JsonWriter
import unnamed.Moshi
import com.squareup.moshi.internal.Util

public class LmmArticleContentSharingConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LmmArticleContentSharingConfiguration>() {
  /**
   * Index order sets the case numbers and mask bits in fromJson. For example,
   * "url_suffix_template" is index 3, which is bit 0x8.
   */
  private val options: Options = Options.of("subject", "text", "url", "url_suffix_template",
      "template_id")

  /**
   * Shared by all five keys, since each of them is a nullable string.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java,
      emptySet(), "subject")

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("LmmArticleContentSharingConfiguration").append(')')
    }

  /**
   * Looked up on the first read that misses a key, then reused across calls and threads.
   */
  @Volatile
  private var constructor: Constructor<LmmArticleContentSharingConfiguration>? = null

  public override fun fromJson(reader: JsonReader): LmmArticleContentSharingConfiguration {
    var subject0: String? = null
    var text0: String? = null
    var url0: String? = null
    var urlSuffixTemplate0: String? = null
    var templateId0: String? = null
    // Example: JSON with only "subject" and "url" clears 0x1 and 0x4, leaving 0xFFFFFFFA, so the
    // default path runs.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key returns -1, and both its name and value are skipped. For a repeated key,
      // the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          subject0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          text0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          url0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          urlSuffixTemplate0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          templateId0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFE0 means the five low bits are all cleared, so every key was read at least once,
    // even if some were explicit nulls.
    if (mask0 == 0xffffffe0.toInt()) {
      return LmmArticleContentSharingConfiguration(
        subject = subject0,
        text = text0,
        url = url0,
        urlSuffixTemplate = urlSuffixTemplate0,
        templateId = templateId0,
      )
    } else {
      // Not every field was read: the synthetic constructor applies the defaults for the missing ones.
      val localConstructor: Constructor<LmmArticleContentSharingConfiguration> =
          this.constructor ?:
          LmmArticleContentSharingConfiguration::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor =
          it }
      // Set bits in the mask mark the parameters that take their defaults. The final null fills
      // the marker parameter.
      return localConstructor.newInstance(
          subject0,
          text0,
          url0,
          urlSuffixTemplate0,
          templateId0,
          mask0,
          null,
      )
    }
  }

  /**
   * A null value throws; to write nullable values, wrap the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, `value`: LmmArticleContentSharingConfiguration?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subject")
    stringAdapter.toJson(writer, `value`.subject)
    writer.name("text")
    stringAdapter.toJson(writer, `value`.text)
    writer.name("url")
    stringAdapter.toJson(writer, `value`.url)
    writer.name("url_suffix_template")
    stringAdapter.toJson(writer, `value`.urlSuffixTemplate)
    writer.name("template_id")
    stringAdapter.toJson(writer, `value`.templateId)
    writer.endObject()
  }
}
