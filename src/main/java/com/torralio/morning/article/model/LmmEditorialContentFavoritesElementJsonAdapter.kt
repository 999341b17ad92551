/*
 * Converts LmmEditorialContentFavoritesElement to and from JSON with Moshi through one nullable
 * string adapter. fromJson tracks in a mask which of id and type it read and ignores other keys.
 * With both keys present it calls the constructor; otherwise the cached defaults constructor fills
 * the gaps. toJson writes id, then type.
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

public class LmmEditorialContentFavoritesElementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LmmEditorialContentFavoritesElement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var cachedConstructor: Constructor<LmmEditorialContentFavoritesElement>? = null

  public override fun fromJson(reader: JsonReader): LmmEditorialContentFavoritesElement {
    var id: String? = null
    var type: String? = null
    // Bit 0 is cleared on reading id and bit 1 on reading type.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys (index -1) are skipped along with their values, so extra fields in the body
      // don't stop parsing.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Every property was read; otherwise the defaults constructor fills in the missing ones
    return if (mask0 == 0xfffffffc.toInt()) {
      LmmEditorialContentFavoritesElement(
          id = id,
          type = type
      )
    } else {
      // Example: a body with only type leaves mask0 at 0xfffffffd, so bit 0 makes the constructor
      // default id to null. The constructor is looked up by reflection once and then cached.
      val localConstructor: Constructor<LmmEditorialContentFavoritesElement> =
          this.cachedConstructor
              ?: LmmEditorialContentFavoritesElement::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      localConstructor.newInstance(
        id,
        type,
        mask0,
        null
      )
    }
  }

  /**
   * A null value is only reported to the logger, and nothing is written.
   */
  public override fun toJson(writer: JsonWriter, value: LmmEditorialContentFavoritesElement?) {
    if (value == null) {
      ErrorLogger.reportNull("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  public override fun toString(): String = MarginUtils.describe(57,
      "GeneratedJsonAdapter(LmmEditorialContentFavoritesElement)")
}
