/*
 * Holds three optional settings, a unit id string and two doubles, bound to the snake_case JSON
 * keys in its annotations for the generated Moshi adapter, and flattens them into a Parcel in
 * declaration order.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
data class GoogleAdsPrestitialConfiguration(
  @Json(name = "unit_id") val unitId: String? = null,
  @Json(name = "close_button_timeout") val closeButtonTimeout: Double? = null,
  @Json(name = "time_interval") val timeInterval: Double? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(unitId)
    // Each nullable double is prefixed by an int flag, 0 for null or 1 followed by the value, so a
    // null timeout costs a single int and any reader must consume the flag first.
    if (closeButtonTimeout == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeDouble(closeButtonTimeout)
    }
    if (timeInterval == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeDouble(timeInterval)
    }
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<GoogleAdsPrestitialConfiguration> =
        ModelParcelCreator(13) as Parcelable.Creator<GoogleAdsPrestitialConfiguration>
  }
}
