/*
 * Carries five optional sharing strings, all defaulting to null. writeToParcel writes them in
 * declared order using writeString, which accepts null, so a reader must consume them in that same
 * order.
 */
package com.torralio.morning.article.model

import android.os.Parcel
import android.os.Parcelable
import unnamed.Json
import unnamed.JsonClass
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
public class LmmArticleContentSharingConfiguration(
  @Json(name = "subject")
  public val subject: String? = null,
  @Json(name = "text")
  public val text: String? = null,
  @Json(name = "url")
  public val url: String? = null,
  @Json(name = "url_suffix_template")
  public val urlSuffixTemplate: String? = null,
  @Json(name = "template_id")
  public val templateId: String? = null,
) : Parcelable {
  public override fun describeContents(): Int = 0

  /**
   * These fields are nested inline in the parent sharing object's parcel, so adding a field here
   * changes the parent's parcel layout as well.
   */
  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(subject)
    dest.writeString(text)
    dest.writeString(url)
    dest.writeString(urlSuffixTemplate)
    dest.writeString(templateId)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<LmmArticleContentSharingConfiguration> =
        ModelParcelCreator(25) as Parcelable.Creator<LmmArticleContentSharingConfiguration>
  }
}
