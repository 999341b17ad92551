/*
 * Models an article's text-to-speech settings: an enabled flag, a loosely typed audio-track map
 * and an optional subscription prompt, with Moshi supplying the declared defaults for absent JSON
 * fields. For parcelling, fields go out in declaration order, each nullable one as a 0 marker or a
 * presence value followed by its content, so the creator has to read them back in that same order.
 */
package com.torralio.morning.article.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.MarginUtils
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
data class LmmArticleTextToSpeechContent(
  @Json(name = "enabled") val enabled: Boolean = false,
  @Json(name = "audio_track") val audioTrackMap: Map<String, Any>? = null,
  @Json(name = "subscription") val subscription: LmmAudioSubscription? = null
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeInt(if (enabled) 1 else 0)
    if (audioTrackMap == null) {
      writeInt(0)
    } else {
      val entries = MarginUtils.writeMapHeader(dest, 1, audioTrackMap)
      while (entries.hasNext()) {
        val mutableEntry = entries.next() as Map.Entry<*, *>
        dest.writeString(mutableEntry.key as String?)
        dest.writeValue(mutableEntry.value)
      }
    }
    // Copied to a local so the nullable property smart-casts in the branches below.
    val subscription = subscription
    if (subscription == null) {
      writeInt(0)
    } else {
      writeInt(1)
      subscription.writeToParcel(dest, flags)
    }
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<LmmArticleTextToSpeechContent> =
        ModelParcelCreator(27) as Parcelable.Creator<LmmArticleTextToSpeechContent>
  }
}
