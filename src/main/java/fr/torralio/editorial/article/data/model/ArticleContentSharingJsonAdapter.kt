/*
 * Converts ArticleContentSharing to and from a JSON object with two keys. share_event is read
 * through the ArticleContentTags adapter. configurations is a map from string keys to
 * ArticleContentSharingConfiguration objects, decoded by that type's adapter. fromJson clears one
 * mask bit per key read; with both keys present it calls the constructor directly, otherwise it
 * calls the cached default-argument constructor so missing fields take their defaults. toJson
 * writes both keys, share_event first.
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
class ArticleContentSharingJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleContentSharing>() {
  private val options = JsonReader.Options.of("share_event", "configurations")

  private val shareEventAdapter =
      moshi.adapter(ArticleContentTags::class.java, emptySet(), "shareEvent")

  /**
   * Built from a parameterized Map<String, ArticleContentSharingConfiguration> type so that each
   * map value is parsed by the configuration adapter.
   */
  private val configurationsAdapter = moshi.adapter<Map<String, ArticleContentSharingConfiguration>>(Types.newParameterizedType(Map::class.java,
      String::class.java,
      ArticleContentSharingConfiguration::class.java), emptySet(), "configurations")

  @Volatile
  private var constructorRef: Constructor<ArticleContentSharing>? = null

  override fun fromJson(reader: JsonReader): ArticleContentSharing {
    reader.beginObject()
    var shareEvent: ArticleContentTags? = null
    var configurations: Map<String, ArticleContentSharingConfiguration>? =
        null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          shareEvent = shareEventAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          configurations = configurationsAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 are both cleared. Reading only configurations leaves -1 & ~2 = -3, so
    // shareEvent receives its default.
    return if (mask0 == -4) {
      ArticleContentSharing(shareEvent, configurations)
    } else {
      val localConstructor: Constructor<ArticleContentSharing> = this.constructorRef ?:
          ArticleContentSharing::class.java.getDeclaredConstructor(ArticleContentTags::class.java,
              Map::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask and a null marker follow the two field values, matching the signature looked up
      // above.
      localConstructor.newInstance(shareEvent, configurations, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ArticleContentSharing?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("share_event")
    shareEventAdapter.toJson(writer, value.shareEvent)
    writer.name("configurations")
    configurationsAdapter.toJson(writer, value.configurations)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleContentSharing)"
}
