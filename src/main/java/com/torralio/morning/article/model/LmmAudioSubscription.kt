/*
 * Holds the optional texts and deeplinks of an audio subscription prompt, all nullable strings
 * defaulting to null, parsed by a Moshi-generated adapter. writeToParcel writes the six strings in
 * declaration order, and the creator must read them back in that order.
 */
package com.torralio.morning.article.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
data class LmmAudioSubscription(
  @Json(name = "title_text") val titleText: String? = null,
  @Json(name = "subtitle_text") val subtitleText: String? = null,
  @Json(name = "subscription_text") val subscriptionText: String? = null,
  @Json(name = "subscription_deeplink") val subscriptionDeeplink: String? = null,
  @Json(name = "footer_text") val footerText: String? = null,
  @Json(name = "footer_deeplink") val footerDeeplink: String? = null
) : Parcelable {

  override fun describeContents() = 0

  /**
   * writeString accepts null, so no presence markers are needed here, unlike in the parent content
   * type.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeString(titleText)
    writeString(subtitleText)
    writeString(subscriptionText)
    writeString(subscriptionDeeplink)
    writeString(footerText)
    writeString(footerDeeplink)
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<LmmAudioSubscription> =
        ModelParcelCreator(28) as Parcelable.Creator<LmmAudioSubscription>
  }
}
