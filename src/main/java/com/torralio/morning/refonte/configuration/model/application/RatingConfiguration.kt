/*
 * Holds an enabled flag and a showAfter count read from JSON, with defaults of false and 0.
 * Because it is a plain class rather than a data class, instances compare by identity.
 */
package com.torralio.morning.refonte.configuration.model.application

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import unnamed.JsonClass
import unnamed.ParcelableCreator

@JsonClass(generateAdapter = true)
class RatingConfiguration(
    @Json(name = "enabled")
    val isEnabled: Boolean = false,

    @Json(name = "showAfter")
    val showAfter: Int = 0,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // The boolean is stored as an int: 1 for true and 0 for false.
        writeInt(if (isEnabled) 1 else 0)
        writeInt(showAfter)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingConfiguration> = ParcelableCreator(15) as Parcelable.Creator<RatingConfiguration>
    }
}
