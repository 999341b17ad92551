/*
 * Converts between JSON objects and GoogleAdsPrestitialConfiguration for Moshi. fromJson matches
 * keys by index against options, reads each value with a shared child adapter and records which
 * keys appeared in a bitmask. The mask then picks either the plain constructor or the Kotlin
 * defaults constructor, which is looked up once by reflection and cached. toJson writes all three
 * keys back in a fixed order.
 */
package com.torralio.morning.refonte.configuration.model.other

import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoogleAdsPrestitialConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoogleAdsPrestitialConfiguration>() {
  /**
   * The index of each name here is its case number in fromJson's when, and bit n of the mask
   * belongs to index n, so reordering one means reordering the others.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("unit_id", "close_button_timeout", "time_interval")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "unitId")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "closeButtonTimeout")

  @Volatile
  private var cachedConstructor: Constructor<GoogleAdsPrestitialConfiguration>? = null

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("GoogleAdsPrestitialConfiguration").append(')') }

  override fun fromJson(reader: JsonReader): GoogleAdsPrestitialConfiguration {
    var unitId: String? = null
    var closeButtonTimeout: Double? = null
    var timeInterval: Double? = null
    reader.beginObject()
    // Each cleared bit marks a property that was present in the JSON
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          unitId = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          closeButtonTimeout = doubleAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          timeInterval = doubleAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all three low bits of -1 leaves 0xfffffff8, meaning every key was present, so the
    // primary constructor can be called directly.
    if (mask == 0xfffffff8.toInt()) {
      return GoogleAdsPrestitialConfiguration(unitId, closeButtonTimeout, timeInterval)
    } else {
      // A set bit in mask tells the synthetic constructor to use that parameter's default; e.g.
      // JSON with only unit_id leaves 0xfffffffe, so both doubles fall back to their null
      // defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor:
          Constructor<GoogleAdsPrestitialConfiguration> = this.cachedConstructor ?:
          GoogleAdsPrestitialConfiguration::class.java.getDeclaredConstructor(
          String::class.java,
          Double::class.javaObjectType,
          Double::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        this.cachedConstructor = it
      }
      // The trailing null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          unitId,
          closeButtonTimeout,
          timeInterval,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GoogleAdsPrestitialConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unit_id")
    stringAdapter.toJson(writer, value.unitId)
    writer.name("close_button_timeout")
    doubleAdapter.toJson(writer, value.closeButtonTimeout)
    writer.name("time_interval")
    doubleAdapter.toJson(writer, value.timeInterval)
    writer.endObject()
  }
}
