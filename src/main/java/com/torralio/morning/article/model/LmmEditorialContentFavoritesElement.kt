/*
 * Pairs an id and a type, both nullable and defaulting to null, for one entry of a favorites
 * status list. writeToParcel writes the two strings in order, and the parent class writes each
 * element through this method.
 */
package com.torralio.morning.article.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ParcelCreatorFactory

@JsonClass(generateAdapter = true)
data class LmmEditorialContentFavoritesElement(
  @Json(name = "id") val id: String? = null,
  @Json(name = "type") val type: String? = null
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeString(id)
    writeString(type)
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<LmmEditorialContentFavoritesElement> =
        ParcelCreatorFactory(0) as Parcelable.Creator<LmmEditorialContentFavoritesElement>
  }
}
