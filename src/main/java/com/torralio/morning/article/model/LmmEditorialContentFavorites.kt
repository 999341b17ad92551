/*
 * Holds a favorites record with an id, a type and an optional list of status elements, parsed from
 * JSON by a Moshi-generated adapter. It is declared as a plain class, so unlike its element type
 * it gets no data-class equality or copy.
 */
package com.torralio.morning.article.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
class LmmEditorialContentFavorites(
  @Json(name = "id") val id: String? = null,
  @Json(name = "type") val type: String? = null,
  @Json(name = "status_list") val statusList: List<LmmEditorialContentFavoritesElement>? = null
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeString(id)
    writeString(type)
    // A null list is written as a single 0. Otherwise the code writes 1, then the size, then each
    // element's own fields in list order.
    if (statusList == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(statusList.size)
      for (listElement in statusList) {
        listElement.writeToParcel(dest, flags)
      }
    }
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<LmmEditorialContentFavorites> =
        ModelParcelCreator(29) as Parcelable.Creator<LmmEditorialContentFavorites>
  }
}
