/*
 * Converts ArticleContentTags to and from a JSON object whose only key is tags, a list decoded
 * element by element with the AnalyticsElementTag adapter. When the key is present, fromJson calls
 * the constructor directly. When it is absent, the cached default-argument constructor applies the
 * class default of null. toJson writes the single tags key.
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
class ArticleContentTagsJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleContentTags>() {
  private val options = JsonReader.Options.of("tags")

  private val tagsAdapter = moshi.adapter<List<AnalyticsElementTag>?>(
    Types.newParameterizedType(List::class.java, AnalyticsElementTag::class.java), emptySet(), "tags")

  @Volatile
  private var constructorRef: Constructor<ArticleContentTags>? = null

  override fun fromJson(reader: JsonReader): ArticleContentTags {
    reader.beginObject()
    var tags: List<AnalyticsElementTag>? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tags = tagsAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared. An empty object leaves the mask at -1, so the reflective path
    // runs and tags defaults to null.
    return if (mask0 == -2) {
      ArticleContentTags(tags)
    } else {
      // MutableList::class.java is java.util.List on the JVM, which is the erased type of the tags
      // parameter.
      val localConstructor: Constructor<ArticleContentTags> = this.constructorRef ?:
          ArticleContentTags::class.java.getDeclaredConstructor(
              MutableList::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(tags, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ArticleContentTags?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tags")
    tagsAdapter.toJson(writer, value.tags)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleContentTags)"
}
