/*
 * Converts UrlsApplicationConfiguration to and from a JSON object with eight known keys. Six keys
 * go through a nullable string adapter. The two edition keys go through a second adapter and must
 * not be null when present. fromJson clears one mask bit per key read. It builds the object
 * directly only when all eight keys appeared. Otherwise it uses the cached reflective defaults
 * constructor.
 */
package com.torralio.morning.refonte.configuration.model.application

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import unnamed.AdapterUtils
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter

class UrlsApplicationConfigurationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UrlsApplicationConfiguration>() {
  /**
   * The index in this list matches both the when branch and the mask bit it clears: index n clears
   * bit 1 shl n.
   */
  private val options: Options = Options.of("about_us", "legal_notice",
      "privacy_policy", "sales_conditions", "faq", "editions", "private_editions",
      "personal_data_contact")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "aboutUs")

  /**
   * Its declared type is non-null, but fromJson can still return null for a JSON null. The callers
   * therefore check the result themselves.
   */
  private val editionsAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "lmmEditions")

  @Volatile
  private var constructorRef: Constructor<UrlsApplicationConfiguration>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UrlsApplicationConfiguration)"

  override fun fromJson(reader: JsonReader): UrlsApplicationConfiguration? {
    var aboutUs: String? = null
    var legalNotice: String? = null
    var privacyPolicy: String? = null
    var salesConditions: String? = null
    var faq: String? = null
    var lmmEditions: String? = null
    var privateEditions: String? = null
    var personalDataContact: String? = null
    // Bits 0 to 7 follow the eight keys in the order of options.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          aboutUs = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          legalNotice = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          privacyPolicy = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          salesConditions = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          faq = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // A present but null "editions" throws instead of falling back to the default URL. Only
          // an absent key gets the default.
          lmmEditions = editionsAdapter.fromJson(reader) ?:
              throw AdapterUtils.unexpectedNull("lmmEditions", "editions", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          privateEditions = editionsAdapter.fromJson(reader) ?:
              throw AdapterUtils.unexpectedNull("privateEditions", "private_editions", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          personalDataContact = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF00 means all eight low bits were cleared. Bits 5 and 6 are cleared only after a
    // non-null read, so the two !! operators cannot throw here.
    return if (mask0 == 0xFFFFFF00.toInt()) {
      UrlsApplicationConfiguration(
          aboutUs = aboutUs,
          legalNotice = legalNotice,
          privacyPolicy = privacyPolicy,
          salesConditions = salesConditions,
          faq = faq,
          lmmEditions = lmmEditions!!,
          privateEditions = privateEditions!!,
          personalDataContact = personalDataContact,
      )
    } else {
      // Example: with only about_us and editions present, the mask is 0xFFFFFFDE. The other six
      // parameters take their defaults, and privateEditions gets the fixed URL even though null is
      // passed for it.
      val localConstructor: Constructor<UrlsApplicationConfiguration> = this.constructorRef ?:
          UrlsApplicationConfiguration::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          aboutUs,
          legalNotice,
          privacyPolicy,
          salesConditions,
          faq,
          lmmEditions,
          privateEditions,
          personalDataContact,
          mask0,
          null
      )
    }
  }

  /**
   * All eight names are written every time, in the same order as the options list.
   */
  override fun toJson(writer: JsonWriter, value_: UrlsApplicationConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("about_us")
    stringAdapter.toJson(writer, value_.aboutUs)
    writer.name("legal_notice")
    stringAdapter.toJson(writer, value_.legalNotice)
    writer.name("privacy_policy")
    stringAdapter.toJson(writer, value_.privacyPolicy)
    writer.name("sales_conditions")
    stringAdapter.toJson(writer, value_.salesConditions)
    writer.name("faq")
    stringAdapter.toJson(writer, value_.faq)
    writer.name("editions")
    // Both edition fields share this adapter and hold non-null values, so neither is written as
    // null.
    editionsAdapter.toJson(writer, value_.lmmEditions)
    writer.name("private_editions")
    editionsAdapter.toJson(writer, value_.privateEditions)
    writer.name("personal_data_contact")
    stringAdapter.toJson(writer, value_.personalDataContact)
    writer.endObject()
  }
}
