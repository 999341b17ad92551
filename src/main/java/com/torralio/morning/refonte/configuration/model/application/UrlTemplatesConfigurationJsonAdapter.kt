/*
 * Converts UrlTemplatesConfiguration to and from a two-key JSON object and skips unknown keys
 * along with their whole values. A bitmask records which keys were read. That mask picks either
 * the direct constructor or a cached reflective constructor that applies defaults to absent
 * fields.
 */
package com.torralio.morning.refonte.configuration.model.application

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter

class UrlTemplatesConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UrlTemplatesConfiguration>() {
  /**
   * selectName returns 0 for "element", 1 for "feedback" and -1 for any other name.
   */
  private val options: Options = Options.of("element", "feedback")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "element")

  @Volatile
  private var constructorRef: Constructor<UrlTemplatesConfiguration>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UrlTemplatesConfiguration)"

  override fun fromJson(reader: JsonReader): UrlTemplatesConfiguration? {
    var element: String? = null
    var feedback: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          element = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          feedback = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC means bits 0 and 1 are both cleared. If only "feedback" appears, the mask is
    // 0xFFFFFFFD and the defaults path runs.
    return if (mask0 == 0xFFFFFFFC.toInt()) {
      UrlTemplatesConfiguration(
          element = element,
          feedback = feedback,
      )
    } else {
      // The lookup result is stored in the volatile field. Concurrent first calls may each look it
      // up, and both store the same constructor.
      val localConstructor: Constructor<UrlTemplatesConfiguration> = this.constructorRef ?:
          UrlTemplatesConfiguration::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          element,
          feedback,
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected here instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UrlTemplatesConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("element")
    stringAdapter.toJson(writer, value_.element)
    writer.name("feedback")
    stringAdapter.toJson(writer, value_.feedback)
    writer.endObject()
  }
}
