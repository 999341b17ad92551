/*
 * Holds analytics tags for a share event and sharing configurations keyed by string. Both are
 * optional and default to null when absent from JSON. The class is parcelable, and writeToParcel
 * fixes the byte order that any reader of the parcel must follow exactly.
 */
package com.torralio.morning.article.model

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.editorial.features.article.services.api.model.AnalyticsElementTag
import unnamed.Json
import unnamed.JsonClass
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
public class LmmArticleContentSharing(
  @Json(name = "share_event")
  public val shareEvent: List<AnalyticsElementTag>? = null,
  @Json(name = "configurations")
  public val configurations: Map<String, LmmArticleContentSharingConfiguration>? = null,
) : Parcelable {
  public override fun describeContents(): Int = 0

  /**
   * Each nullable collection is preceded by a flag: 0 for null (nothing follows), 1 for present,
   * followed by the size and then the entries. An empty list therefore writes 1 then 0.
   */
  public override fun writeToParcel(dest: Parcel, flags: Int) {
    shareEvent.let { l ->
      if (l == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(l.size)
        // Each tag goes through writeSerializable, so AnalyticsElementTag must be Serializable at
        // runtime.
        l.forEach { it -> dest.writeSerializable(it) }
      }
    }
    configurations.let { m ->
      if (m == null) {
        dest.writeInt(0)
      } else {
        dest.writeInt(1)
        dest.writeInt(m.size)
        // Each entry is the key string followed inline by the configuration's own fields. Entries
        // carry no presence flag, which works because the map's value type does not allow null.
        m.forEach { (key, configuration) ->
          dest.writeString(key)
          configuration.writeToParcel(dest, flags)
        }
      }
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<LmmArticleContentSharing> =
        ModelParcelCreator(24) as Parcelable.Creator<LmmArticleContentSharing>
  }
}
