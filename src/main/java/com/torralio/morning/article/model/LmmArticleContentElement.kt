/*
 * A Parcelable, JSON-mapped article element with an id, a publication date, a premium flag, a URL
 * and a type. writeToParcel writes these five fields in declaration order with no presence
 * markers.
 */
package com.torralio.morning.article.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.Date
import unnamed.JsonClass
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
class LmmArticleContentElement(
  @Json(name = "id") val id: String? = null,
  @Json(name = "publication_date") val publicationDate: Date? = null,
  @Json(name = "is_premium") val isPremium: Boolean = false,
  @Json(name = "url") val url: String? = null,
  @Json(name = "type") val type: String? = null) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(id)
    // Date is Serializable, and writeSerializable accepts null, so an absent date needs no marker.
    writeSerializable(publicationDate)
    // The non-null flag is stored as a single int, 1 for true and 0 for false.
    writeInt((if (isPremium) 1 else 0))
    writeString(url)
    writeString(type)
    Unit
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LmmArticleContentElement> = ModelParcelCreator(23) as Parcelable.Creator<LmmArticleContentElement>
  }
}
