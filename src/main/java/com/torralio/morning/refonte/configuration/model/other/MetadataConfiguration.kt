/*
 * Carries platform, device type, a premium flag, two optional intervals, a hash and a date, bound
 * to JSON keys for the generated Moshi adapter and written to a Parcel in declaration order.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import unnamed.ParcelCreatorFactory

@JsonClass(generateAdapter = true)
data class MetadataConfiguration(
  @Json(name = "platform") val platform: String? = null,
  @Json(name = "device_type") val deviceType: String? = null,
  @Json(name = "premium") val premium: Boolean = false,
  @Json(name = "success_interval") val successInterval: Double? = null,
  @Json(name = "failure_interval") val failureInterval: Double? = null,
  @Json(name = "hash") val hash: String = "",
  @Json(name = "date") val date: Date? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(platform)
    out.writeString(deviceType)
    // premium is stored as an int, 1 for true and 0 for false, which the reader has to map back.
    out.writeInt(if (premium) 1 else 0)
    // Nullable doubles get a 0/1 presence flag before the value, so null can be told apart from
    // 0.0.
    if (successInterval == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeDouble(successInterval)
    }
    if (failureInterval == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeDouble(failureInterval)
    }
    out.writeString(hash)
    // The date goes through Java serialization, which also accepts null.
    out.writeSerializable(date)
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<MetadataConfiguration> =
        ParcelCreatorFactory(12) as Parcelable.Creator<MetadataConfiguration>
  }
}
