/*
 * Maps a JSON object with the keys "name", "origin" and "image_path" to an Author and back, using
 * one nullable string adapter for all three. fromJson records in a bit mask which keys appeared.
 * It then calls the three-argument constructor, or a reflected default-filling constructor kept in
 * constructorCache. toJson writes the three keys in a fixed order.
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

class AuthorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Author>() {
  /**
   * The index order must match the when branches in fromJson: "name" is 0, "origin" is 1 and
   * "image_path" is 2.
   */
  private val options: Options = Options.of("name", "origin", "image_path")

  /**
   * This adapter is nullable and fromJson makes no null check, so a JSON null for any key becomes
   * a null property.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorCache: Constructor<Author>? = null

  override fun fromJson(reader: JsonReader): Author {
    reader.beginObject()

    var name: String? = null
    var origin: String? = null
    var imagePath: String? = null
    // All bits start set, and each key read clears its bit. Example: reading only "name" and
    // "origin" gives -1 & ~1 & ~2 = -4, so bit 2 stays set and imagePath takes its default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped with their values. A repeated known key overwrites the
          // earlier value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          mask = mask and (0x1.inv())
        }
        1 -> {
          origin = stringAdapter.fromJson(reader)
          mask = mask and (0x2.inv())
        }
        2 -> {
          imagePath = stringAdapter.fromJson(reader)
          mask = mask and (0x4.inv())
        }
      }
    }
    reader.endObject()
    // -8 is -1 with its low three bits cleared, which is only reached once all three keys were
    // read.
    return if (mask == -8) {
      // Every property was read, so the primary constructor is called directly.
      Author(name, origin, imagePath)
    } else {
      // Some properties were absent: the synthetic constructor applies their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Author> = this.constructorCache ?:
          Author::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorCache = it }
      localConstructor.newInstance(name, origin, imagePath, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Author?) {
    if (value_ == null) {
      ErrorLogger.u("value_ was null! Wrap in .nullSafe() to write nullable values.")
      return
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.authorName)
    writer.name("origin")
    stringAdapter.toJson(writer, value_.origin)
    writer.name("image_path")
    stringAdapter.toJson(writer, value_.imagePath)
    writer.endObject()
  }

  override fun toString(): String = MarginUtils.e(28, "GeneratedJsonAdapter(Author)")
}
