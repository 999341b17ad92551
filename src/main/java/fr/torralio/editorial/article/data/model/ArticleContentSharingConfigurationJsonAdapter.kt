/*
 * Converts ArticleContentSharingConfiguration to and from a JSON object with the keys subject,
 * text, url, url_suffix, template_id and share_completed_event. fromJson records each key it reads
 * in a bit mask and uses that mask to pick a constructor. When all six keys are present it calls
 * the plain constructor. Otherwise it calls the default-argument constructor, found by reflection
 * and cached after the first lookup, so absent keys take the class defaults. toJson writes all six
 * keys in a fixed order.
 */
package fr.torralio.editorial.article.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ArticleContentSharingConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleContentSharingConfiguration>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches
   * below depend on this order; inserting a key shifts every later branch.
   */
  private val options = JsonReader.Options.of("subject", "text", "url",
      "url_suffix", "template_id", "share_completed_event")

  private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "subject")

  private val shareCompleteEventAdapter =
      moshi.adapter(ArticleContentTags::class.java, emptySet(), "shareCompleteEvent")

  @Volatile
  private var constructorRef: Constructor<ArticleContentSharingConfiguration>? = null

  override fun fromJson(reader: JsonReader): ArticleContentSharingConfiguration {
    reader.beginObject()
    var subject: String? = null
    var text: String? = null
    var url: String? = null
    var urlSuffix: String? = null
    var templateId: String? = null
    var shareCompleteEvent: ArticleContentTags? = null
    // Starts with every bit set, and each key read clears its own bit, from subject at bit 0 to
    // share_completed_event at bit 5; a bit that is still set marks a parameter that should take
    // its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subject = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          text = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          url = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          urlSuffix = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          templateId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          shareCompleteEvent = shareCompleteEventAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with the low six bits cleared, meaning every key was present. Example: reading
    // only subject and url gives -1 & ~1 & ~4 = -6, so the else branch runs and text, url_suffix,
    // template_id and share_completed_event get their defaults.
    return if (mask0 == -64) {
      ArticleContentSharingConfiguration(subject,
          text,
          url,
          urlSuffix,
          templateId,
          shareCompleteEvent)
    } else {
      // The parameter types must match the constructor's properties in order, followed by the mask
      // int and Moshi's marker class, so changing a field means updating this list as well.
      val localConstructor: Constructor<ArticleContentSharingConfiguration> = this.constructorRef ?:
          ArticleContentSharingConfiguration::class.java.getDeclaredConstructor(String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              ArticleContentTags::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(subject,
          text,
          url,
          urlSuffix,
          templateId,
          shareCompleteEvent,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ArticleContentSharingConfiguration?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subject")
    stringAdapter.toJson(writer, value.subject)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("url_suffix")
    stringAdapter.toJson(writer, value.urlSuffix)
    writer.name("template_id")
    stringAdapter.toJson(writer, value.templateId)
    writer.name("share_completed_event")
    shareCompleteEventAdapter.toJson(writer, value.shareCompleteEvent)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ArticleContentSharingConfiguration)"
}
