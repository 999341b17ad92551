/*
 * Converts LmmArticleReadHistory to and from a JSON object with a single "id" key. fromJson clears
 * mask bit 0x1 when the key appears. It calls the primary constructor if the key was present, or a
 * cached reflective constructor with the mask otherwise. toJson always writes the key.
 */
package com.torralio.morning.article.model

import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import unnamed.JsonWriter
import unnamed.Moshi
import com.squareup.moshi.internal.Util

public class LmmArticleReadHistoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LmmArticleReadHistory>() {
  /**
   * The single name gives index 0, which matches bit 0x1 in the mask.
   */
  private val options: Options = Options.of("id")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LmmArticleReadHistory").append(')')
    }

  /**
   * Cached after the first read that lacks "id", then reused.
   */
  @Volatile
  private var constructor: Constructor<LmmArticleReadHistory>? = null

  public override fun fromJson(reader: JsonReader): LmmArticleReadHistory {
    var id0: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys other than "id" are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          id0 = stringAdapter.fromJson(reader)
          // 0xFFFFFFFE is ~1, so this clears bit 0x1 just like `mask0 and 1.inv()` would. An
          // explicit JSON null still counts as present.
          mask0 = 0xfffffffe.toInt() and mask0
        }
      }
    }
    reader.endObject()
    // Equal only if "id" was read at least once; the mask otherwise stays at -1.
    if (mask0 == 0xfffffffe.toInt()) {
      return LmmArticleReadHistory(
        id = id0,
      )
    } else {
      // The id was absent: the synthetic constructor applies its default.
      val localConstructor: Constructor<LmmArticleReadHistory> = this.constructor ?:
          LmmArticleReadHistory::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      // Here the mask is still -1, which marks id for its default, so the null passed for id0 is
      // ignored.
      return localConstructor.newInstance(
          id0,
          mask0,
          null,
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null, so nullable callers need nullSafe().
   */
  public override fun toJson(writer: JsonWriter, `value`: LmmArticleReadHistory?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.endObject()
  }
}
