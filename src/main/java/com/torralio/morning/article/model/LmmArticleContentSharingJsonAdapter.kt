/*
 * Converts LmmArticleContentSharing to and from JSON using two delegate adapters. One reads a list
 * of AnalyticsElementTag. The other reads a map from string keys to sharing configurations, which
 * resolves to the sharing configuration adapter through Moshi. fromJson tracks the two keys in a
 * mask and calls either the primary constructor or a cached reflective constructor that takes the
 * mask. toJson writes both keys in the same order as the options list.
 */
package com.torralio.morning.article.model

import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import java.lang.reflect.Constructor
import unnamed.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import unnamed.JsonWriter
import unnamed.Moshi
import unnamed.Types
import com.squareup.moshi.internal.Util

public class LmmArticleContentSharingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LmmArticleContentSharing>() {
  /**
   * Index 0 maps to bit 0x1 and index 1 to bit 0x2 in fromJson.
   */
  private val options: Options = Options.of("share_event", "configurations")

  /**
   * Element conversion for each tag is left to whatever adapter the Moshi instance supplies for
   * AnalyticsElementTag.
   */
  private val shareEventAdapter: JsonAdapter<List<AnalyticsElementTag>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnalyticsElementTag::class.java),
      emptySet(), "shareEvent")

  private val configurationsAdapter: JsonAdapter<Map<String,
      LmmArticleContentSharingConfiguration>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      LmmArticleContentSharingConfiguration::class.java), emptySet(), "configurations")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("LmmArticleContentSharing").append(')')
    }

  @Volatile
  private var constructor: Constructor<LmmArticleContentSharing>? = null

  public override fun fromJson(reader: JsonReader): LmmArticleContentSharing {
    var shareEvent0: List<AnalyticsElementTag>? = null
    var configurations0: Map<String, LmmArticleContentSharingConfiguration>? = null
    // Example: JSON with only "configurations" clears 0x2, leaving 0xFFFFFFFD. Because that is not
    // the full-read value, shareEvent takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are discarded along with their values, so extra server fields do not
          // break parsing.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          shareEvent0 = shareEventAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          configurations0 = configurationsAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFC holds only when both low bits were cleared, meaning both keys were present.
    if (mask0 == 0xfffffffc.toInt()) {
      return LmmArticleContentSharing(
        shareEvent = shareEvent0,
        configurations = configurations0,
      )
    } else {
      // Not every field was read: the synthetic constructor applies the defaults for the missing ones.
      val localConstructor: Constructor<LmmArticleContentSharing> = this.constructor ?:
          LmmArticleContentSharing::class.java.getDeclaredConstructor(List::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      // The mask selects the defaulted parameters, and the null fills the trailing marker slot.
      return localConstructor.newInstance(
          shareEvent0,
          configurations0,
          mask0,
          null,
      )
    }
  }

  /**
   * A null value throws here; callers must use nullSafe() to write null.
   */
  public override fun toJson(writer: JsonWriter, `value`: LmmArticleContentSharing?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("share_event")
    shareEventAdapter.toJson(writer, `value`.shareEvent)
    writer.name("configurations")
    configurationsAdapter.toJson(writer, `value`.configurations)
    writer.endObject()
  }
}
