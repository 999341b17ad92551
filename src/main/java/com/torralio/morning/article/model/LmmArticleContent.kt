/*
 * A Parcelable, JSON-mapped description of an article's content, where every property is optional
 * and defaults to null. writeToParcel writes the fields in declaration order. Each nullable field
 * is preceded by an int presence marker, so a reader must follow the same order and markers.
 * Nested model objects are written through their own writeToParcel.
 */
package com.torralio.morning.article.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import unnamed.ParcelUtils
import unnamed.JsonClass
import unnamed.MarginUtils
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
class LmmArticleContent(
  @Json(name = "metadata")
  val metadata: LmmMetadata? = null,

  @Json(name = "template_id")
  val templateId: String? = null,

  @Json(name = "template_vars")
  val templateVars: Map<String, Any>? = null,

  @Json(name = "templates")
  val templates: Map<String, LmmWebviewTemplate>? = null,

  @Json(name = "base_url")
  val baseUrl: String? = null,

  @Json(name = "background_color")
  val backgroundColor: LmmElementColor? = null,

  @Json(name = "hide_vertical_scroll_indicator")
  val hideVerticalScrollIndicator: Boolean? = null,

  @Json(name = "hide_horizontal_scroll_indicator")
  val hideHorizontalScrollIndicator: Boolean? = null,

  @Json(name = "disable_pull_to_refresh")
  val disablePullToRefresh: Boolean? = null,

  @Json(name = "ready_timeout")
  val webviewReadyTimeout: Double? = null,

  @Json(name = "element")
  val element: LmmArticleContentElement? = null,

  @Json(name = "analytics_data")
  val analyticsData: Map<String, Any>? = null,

  @Json(name = "favorites")
  val favorites: LmmEditorialContentFavorites? = null,

  @Json(name = "read_history")
  val readHistory: LmmArticleReadHistory? = null,

  @Json(name = "sharing")
  val share: LmmArticleContentSharing? = null,

  @Json(name = "audio")
  val lmmTextToSpeechContent: LmmArticleTextToSpeechContent? = null
) : Parcelable {
  override fun describeContents() = 0

  /**
   * The with(dest) block makes the Parcel methods below act on dest.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    // 0 marks an absent value. 1 is followed by the object's own fields.
    if (metadata == null) {
      writeInt(0)
    } else {
      writeInt(1)
      metadata.writeToParcel(this, flags)
    }
    // writeString accepts null, so strings need no separate presence marker.
    writeString(templateId)
    if (templateVars == null) {
      writeInt(0)
    } else {
      // The map goes through MarginUtils.l and then each entry is written as a String key followed
      // by a generic value.
      for (item in MarginUtils.l(this, 1, templateVars)) {
        val entry = item as Map.Entry<*, *>
        writeString(entry.key as String)
        writeValue(entry.value)
      }
    }
    if (templates == null) {
      writeInt(0)
    } else {
      // Unlike the other maps, each template value is written through its own writeToParcel rather
      // than writeValue.
      for (item in MarginUtils.l(this, 1, templates)) {
        val entry = item as Map.Entry<*, *>
        writeString(entry.key as String)
        (entry.value as LmmWebviewTemplate).writeToParcel(this, flags)
      }
    }
    writeString(baseUrl)
    if (backgroundColor == null) {
      writeInt(0)
    } else {
      writeInt(1)
      backgroundColor.writeToParcel(this, flags)
    }
    // Nullable booleans take two ints. Example: null writes 0, false writes 1, 0 and true writes
    // 1, 1.
    if (hideVerticalScrollIndicator == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt((if (hideVerticalScrollIndicator == true) 1 else 0))
    }
    if (hideHorizontalScrollIndicator == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt((if (hideHorizontalScrollIndicator == true) 1 else 0))
    }
    if (disablePullToRefresh == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt((if (disablePullToRefresh == true) 1 else 0))
    }
    // A null timeout writes only the 0 marker. Otherwise the value goes through ParcelUtils.y.
    if (webviewReadyTimeout == null) {
      writeInt(0)
    } else {
      ParcelUtils.y(this, 1, webviewReadyTimeout)
    }
    if (element == null) {
      writeInt(0)
    } else {
      writeInt(1)
      element.writeToParcel(this, flags)
    }
    if (analyticsData == null) {
      writeInt(0)
    } else {
      for (item in MarginUtils.l(this, 1, analyticsData)) {
        val entry = item as Map.Entry<*, *>
        writeString(entry.key as String)
        writeValue(entry.value)
      }
    }
    if (favorites == null) {
      writeInt(0)
    } else {
      writeInt(1)
      favorites.writeToParcel(this, flags)
    }
    // Only readHistory.id is written, not the whole object.
    if (readHistory == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeString(readHistory.id)
    }
    if (share == null) {
      writeInt(0)
    } else {
      writeInt(1)
      share.writeToParcel(this, flags)
    }
    if (lmmTextToSpeechContent == null) {
      writeInt(0)
    } else {
      writeInt(1)
      lmmTextToSpeechContent.writeToParcel(this, flags)
    }
    // The block ends with Unit so that its value matches writeToParcel's Unit return type.
    Unit
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LmmArticleContent> = ModelParcelCreator(22) as Parcelable.Creator<LmmArticleContent>
  }
}
