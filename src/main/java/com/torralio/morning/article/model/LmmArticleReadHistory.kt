/*
 * Holds one optional id string, which defaults to null if JSON omits it. The Parcel form is just
 * that string written with writeString, which also accepts null.
 */
package com.torralio.morning.article.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.Json
import unnamed.JsonClass
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
public class LmmArticleReadHistory(
    @Json(name = "id")
  public val id: String? = null,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<LmmArticleReadHistory> =
        ModelParcelCreator(26) as Parcelable.Creator<LmmArticleReadHistory>
  }
}
