/*
 * Holds a brand's name, logo and background strings, filled from JSON by a Moshi-generated adapter
 * and passed between Android components as a Parcelable. All three may be null, and each is
 * written and read in declaration order.
 */
package com.torralio.morning.configuration.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Brand(
        @Json(name = "name") val name: String? = null,
        @Json(name = "logo") val logo: String? = null,
        @Json(name = "background") val background: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Brand> = object : Parcelable.Creator<Brand> {
            // The order must match writeToParcel's; because all fields are strings, a mismatch
            // would swap logo and background silently instead of failing.
            override fun createFromParcel(parcel: Parcel): Brand =
                    parcel.run { Brand(readString(), readString(), readString()) }

            override fun newArray(size: Int): Array<Brand?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(logo)
            writeString(background)
        }
    }
}
