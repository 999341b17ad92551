/*
 * Converts ArticleReadHistory to and from a JSON object with the keys id and status_ids, the
 * latter a list of strings. fromJson clears one mask bit per key read. When both keys were seen it
 * calls the constructor directly; otherwise the cached default-argument constructor leaves the
 * missing fields null. toJson writes id and then status_ids.
 */
package fr.torralio.editorial.article.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ArticleReadHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleReadHistory>() {
  private val options = JsonReader.Options.of("id", "status_ids")

  private val idAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")

  private val statusIdsAdapter =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "statusIds")

  @Volatile
  private var constructorRef: Constructor<ArticleReadHistory>? = null

  override fun fromJson(reader: JsonReader): ArticleReadHistory {
    reader.beginObject()
    var id: String? = null
    var statusIds: List<String>? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          statusIds = statusIdsAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with only id clears only bit 0, giving -2, so statusIds comes from its
    // default, null.
    return if (mask0 == -4) {
      ArticleReadHistory(id, statusIds)
    } else {
      val localConstructor: Constructor<ArticleReadHistory> = this.constructorRef ?:
          ArticleReadHistory::class.java.getDeclaredConstructor(String::class.java,
              MutableList::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(id, statusIds, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ArticleReadHistory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("status_ids")
    statusIdsAdapter.toJson(writer, value.statusIds)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleReadHistory)"
}
