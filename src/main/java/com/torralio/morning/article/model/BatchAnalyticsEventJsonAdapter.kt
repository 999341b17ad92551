/*
 * Converts BatchAnalyticsEvent to and from JSON. fromJson reads each known key, throws when
 * "event" or "label" is JSON null, and marks each key it reads in a bit mask. When all three keys
 * are present, the primary constructor is used. Otherwise a reflected default-filling constructor,
 * looked up once and stored in constructorCache, fills the missing keys with the class defaults.
 * toJson writes all three keys in a fixed order.
 */
package com.torralio.morning.article.model

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.MarginUtils
import unnamed.TypeUtil

class BatchAnalyticsEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BatchAnalyticsEvent>() {
  /**
   * The index order must match the when branches: "event" is 0, "label" is 1 and "properties" is
   * 2.
   */
  private val options: Options = Options.of(
      "event", "label", "properties")

  /**
   * This one adapter serves both "event" and "label". Because fromJson can still return null, each
   * use is followed by an explicit null check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "event")

  private val mapAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(
      TypeUtil.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "properties")

  /**
   * Concurrent first calls may each look up the constructor. Whichever result is stored last is
   * kept.
   */
  @Volatile
  private var constructorCache: Constructor<BatchAnalyticsEvent>? = null

  override fun fromJson(reader: JsonReader): BatchAnalyticsEvent {
    reader.beginObject()

    var event: String? = null
    var label: String? = null
    var properties: Map<String, Any>? = null
    // Each key read clears its bit. Example: JSON with only "event" gives -1 & ~1 = -2, so label
    // becomes "" and properties becomes an empty HashMap.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          event = stringAdapter.fromJson(reader)
          // A key that is present with a JSON null throws here, while a key that is absent falls
          // back to the default "".
          if (event == null) {
            throw AdapterUtils.unexpectedNull("event", "event", reader)
          }
          mask = mask and (0x1.inv())
        }
        1 -> {
          label = stringAdapter.fromJson(reader)
          if (label == null) {
            throw AdapterUtils.unexpectedNull("label", "label", reader)
          }
          mask = mask and (0x2.inv())
        }
        2 -> {
          // No null check here, so an explicit JSON null clears the bit and yields null
          // properties, while an absent key yields the default empty HashMap.
          properties = mapAdapter.fromJson(reader)
          mask = mask and (0x4.inv())
        }
      }
    }
    reader.endObject()
    // -8 means bits 0 to 2 are all cleared. Bits 0 and 1 are cleared only after their null checks
    // pass, so the casts below cannot see null.
    return if (mask == -8) {
      // Every property was read, so the primary constructor is called directly.
      BatchAnalyticsEvent(
          event = event as String,
          label = label as String,
          properties = properties
      )
    } else {
      // Some properties were absent: the synthetic constructor applies their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BatchAnalyticsEvent> = this.constructorCache ?:
          BatchAnalyticsEvent::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Map::class.java, Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorCache = it }
      // mask selects which parameters get defaults; the trailing null fills the last parameter,
      // typed AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER.
      localConstructor.newInstance(event, label, properties, mask, null)
    }
  }

  /**
   * A null value is passed to ErrorLogger.u and nothing is written.
   */
  override fun toJson(writer: JsonWriter, value_: BatchAnalyticsEvent?) {
    if (value_ == null) {
      ErrorLogger.u("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("event")
    stringAdapter.toJson(writer, value_.event)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("properties")
    mapAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }

  override fun toString(): String = MarginUtils.e(41, "GeneratedJsonAdapter(BatchAnalyticsEvent)")
}
