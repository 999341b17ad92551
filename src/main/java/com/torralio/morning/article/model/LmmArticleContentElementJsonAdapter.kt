/*
 * Converts LmmArticleContentElement to and from JSON. fromJson tracks the five known keys in a bit
 * mask and rejects a JSON null only for "is_premium". When every key is present, it calls the
 * primary constructor. Otherwise it calls a reflected default-filling constructor, looked up once
 * and stored in constructorCache. toJson writes the properties in key order.
 */
package com.torralio.morning.article.model

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import unnamed.AdapterUtils
import unnamed.ErrorLogger
import unnamed.JsonAdapter
import unnamed.JsonReader
import unnamed.JsonWriter
import unnamed.MarginUtils

class LmmArticleContentElementJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LmmArticleContentElement>() {
  /**
   * The index order must match the when branches, from "id" at 0 to "type" at 4.
   */
  private val options: Options = Options.of("id",
      "publication_date", "is_premium", "url", "type")

  /**
   * This one adapter serves "id", "url" and "type", all of which accept JSON null without a check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val dateAdapter: JsonAdapter<Date> =
      moshi.adapter(Date::class.java, emptySet(), "publicationDate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPremium")

  @Volatile
  private var constructorCache: Constructor<LmmArticleContentElement>? = null

  override fun fromJson(reader: JsonReader): LmmArticleContentElement {
    reader.beginObject()

    var id: String? = null
    var publicationDate: Date? = null
    // It starts as false rather than null because, when the key is absent, this value reaches a
    // primitive boolean constructor parameter, and reflection rejects null for primitive
    // parameters.
    var isPremium: Boolean? = false
    var url: String? = null
    var type: String? = null
    // Each key clears one bit, from 0x1 for "id" to 0x10 for "type". Example: reading only "id"
    // and "is_premium" gives -1 & ~0x1 & ~0x4 = -6, so the other three properties take their
    // defaults.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask = mask and (0x1.inv())
        }
        1 -> {
          publicationDate = dateAdapter.fromJson(reader)
          mask = mask and (0x2.inv())
        }
        2 -> {
          isPremium = booleanAdapter.fromJson(reader)
          // An explicit JSON null throws. An absent key keeps false and leaves bit 2 set.
          if (isPremium == null) {
            throw AdapterUtils.unexpectedNull("isPremium", "is_premium", reader)
          }
          mask = mask and (0x4.inv())
        }
        3 -> {
          url = stringAdapter.fromJson(reader)
          mask = mask and (0x8.inv())
        }
        4 -> {
          type = stringAdapter.fromJson(reader)
          mask = mask and (0x10.inv())
        }
      }
    }
    reader.endObject()
    // -32 is -1 with its low five bits cleared, meaning all five keys were read.
    return if (mask == -32) {
      // Every property was read, so the primary constructor is called directly.
      LmmArticleContentElement(
          id = id,
          publicationDate = publicationDate,
          isPremium = isPremium ?: false,
          url = url,
          type = type
      )
    } else {
      // Some properties were absent: the synthetic constructor applies their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<LmmArticleContentElement> = this.constructorCache ?:
          LmmArticleContentElement::class.java.getDeclaredConstructor(
              String::class.java,
              Date::class.java,
              Boolean::class.javaPrimitiveType,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorCache = it }
      // The values are passed in constructor parameter order, followed by the mask and a null for
      // the marker parameter.
      localConstructor.newInstance(
          id,
          publicationDate,
          isPremium,
          url,
          type,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LmmArticleContentElement?) {
    // A null value is passed to ErrorLogger.u and nothing is written.
    if (value_ == null) {
      ErrorLogger.u("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("publication_date")
    dateAdapter.toJson(writer, value_.publicationDate)
    writer.name("is_premium")
    MarginUtils.A(value_.isPremium, booleanAdapter, writer, "url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = MarginUtils.e(46, "GeneratedJsonAdapter(LmmArticleContentElement)")
}
