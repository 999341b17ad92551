/*
 * A JSON- and Parcel-serializable analytics event made of an event name, a label and an optional
 * property map. writeToParcel writes the fields in declaration order, so any reader must consume
 * them in that same order.
 */
package com.torralio.morning.article.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import unnamed.IndexedParcelCreator
import unnamed.JsonClass
import unnamed.MarginUtils

@JsonClass(generateAdapter = true)
data class BatchAnalyticsEvent(
  @Json(name = "event") val event: String = "",
  @Json(name = "label") val label: String = "",
  @Json(name = "properties") val properties: Map<String, Any>? = HashMap(),
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(this.event)
    parcel.writeString(this.label)

    // A null map is marked by a single 0. A present map goes through MarginUtils.l and is then
    // written as key/value pairs.
    if (this.properties == null) {
      parcel.writeInt(0)
    } else {
      for (item in MarginUtils.l(parcel, 1, this.properties)) {
        val e = item as Map.Entry<*, *>
        parcel.writeString(e.key as String)
        // Parcel.writeValue throws at runtime for value types it does not support.
        parcel.writeValue(e.value)
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BatchAnalyticsEvent> = IndexedParcelCreator(19) as Parcelable.Creator<BatchAnalyticsEvent>
  }
}
