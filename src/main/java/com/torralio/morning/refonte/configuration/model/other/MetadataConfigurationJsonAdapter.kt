/*
 * Converts between JSON objects and MetadataConfiguration for Moshi. fromJson reads the seven keys
 * in any order through per-type child adapters, rejects explicit nulls for premium and hash, and
 * tracks the keys it saw in a bitmask. When every key was present it calls the constructor
 * directly; otherwise it passes the mask to the Kotlin defaults constructor so absent properties
 * get their declared defaults. That constructor is found by reflection on first need and kept in
 * cachedConstructor. toJson writes every key in declaration order.
 */
package com.torralio.morning.refonte.configuration.model.other

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class MetadataConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MetadataConfiguration>() {
  /**
   * Positions here are the case numbers in fromJson, and bit n of the mask belongs to position n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform", "device_type",
      "premium", "success_interval", "failure_interval", "hash", "date")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "premium")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "successInterval")

  /**
   * A separate non-null String adapter backs hash, whose property type is String rather than
   * String?.
   */
  private val stringAdapter1: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hash")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "date")

  @Volatile
  private var cachedConstructor: Constructor<MetadataConfiguration>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MetadataConfiguration").append(')') }

  override fun fromJson(reader: JsonReader): MetadataConfiguration {
    var platform: String? = null
    var deviceType: String? = null
    var premium: Boolean = false
    var successInterval: Double? = null
    var failureInterval: Double? = null
    // Held as String? so an absent hash stays null until the defaults constructor supplies the
    // empty string.
    var hash: String? = null
    var date: Date? = null
    reader.beginObject()
    // Each cleared bit marks a property that was present in the JSON
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          platform = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          deviceType = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit JSON null for premium is an error rather than a fallback to false;
          // Util.unexpectedNull builds the exception thrown here, and hash below is treated the
          // same way.
          premium = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("premium", "premium", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          successInterval = doubleAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          failureInterval = doubleAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          hash = stringAdapter1.fromJson(reader) ?:
              throw Util.unexpectedNull("hash", "hash", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          date = dateAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all cleared, so every key was present and hash was assigned
    // a non-null value, which makes the !! below hold.
    if (mask == 0xffffff80.toInt()) {
      return MetadataConfiguration(
          platform = platform,
          deviceType = deviceType,
          premium = premium,
          successInterval = successInterval,
          failureInterval = failureInterval,
          hash = hash!!,
          date = date
      )
    } else {
      // Set bits select defaults; e.g. JSON with only platform and premium gives mask 0xfffffffa,
      // so deviceType, both intervals and date become null, and hash becomes the empty string even
      // though null is passed for it.
      @Suppress("UNCHECKED_CAST")
      val localConstructor:
          Constructor<MetadataConfiguration> = this.cachedConstructor ?:
          MetadataConfiguration::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          String::class.java,
          Date::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        // @Volatile makes the cached constructor visible to other threads calling fromJson.
        this.cachedConstructor = it
      }
      // The argument order must match the parameter types given to getDeclaredConstructor,
      // followed by the mask and the marker slot.
      return localConstructor.newInstance(
          platform,
          deviceType,
          premium,
          successInterval,
          failureInterval,
          hash,
          date,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MetadataConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("device_type")
    stringAdapter.toJson(writer, value.deviceType)
    writer.name("premium")
    booleanAdapter.toJson(writer, value.premium)
    writer.name("success_interval")
    doubleAdapter.toJson(writer, value.successInterval)
    writer.name("failure_interval")
    doubleAdapter.toJson(writer, value.failureInterval)
    writer.name("hash")
    stringAdapter1.toJson(writer, value.hash)
    writer.name("date")
    dateAdapter.toJson(writer, value.date)
    writer.endObject()
  }
}
