/*
 * Holds an id and a list of status ids. It can be read from JSON through the generated adapter and
 * passed between Android components as a Parcelable.
 */
package com.torralio.morning.article.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
class LmmArticleContentFavorites(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "status_ids")
    val statusIds: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The id is written before the list, and createFromParcel must read them back in that same
     * order or the values would be mismatched.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeStringList(statusIds)
    }

    companion object CREATOR : Parcelable.Creator<LmmArticleContentFavorites> {
        override fun createFromParcel(parcel: Parcel): LmmArticleContentFavorites {
            return LmmArticleContentFavorites(
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<LmmArticleContentFavorites?> {
            return arrayOfNulls(size)
        }
    }
}
