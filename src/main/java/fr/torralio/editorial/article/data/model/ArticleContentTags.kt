/*
 * Holds an optional list of AnalyticsElementTag, read from the JSON key tags, and writes it into
 * an Android Parcel by hand. writeToParcel and CREATOR must use the same field order: a presence
 * flag, then a size, then each tag as a Serializable. Changing one side without the other breaks
 * unparceling.
 */
package fr.torralio.editorial.article.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleContentTags(
    @Json(name = "tags")
    val tags: List<AnalyticsElementTag>? = null
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // A 0 flag marks null, so unparceling can tell null apart from an empty list, which is written
    // as flag 1 followed by size 0.
    if (tags == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(tags.size)
      for (tag in tags) {
        out.writeSerializable(tag)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ArticleContentTags> = object : Parcelable.Creator<ArticleContentTags> {
      override fun createFromParcel(parcel: Parcel): ArticleContentTags {
        val tags: List<AnalyticsElementTag>? = if (parcel.readInt() == 0) {
          null
        } else {
          val size = parcel.readInt()
          val list = ArrayList<AnalyticsElementTag>(size)
          for (index in 0 until size) {
            val tag = parcel.readSerializable() as AnalyticsElementTag
            list.add(tag)
          }
          list
        }
        return ArticleContentTags(tags)
      }

      override fun newArray(size: Int): Array<ArticleContentTags?> = arrayOfNulls(size)
    }
  }
}
