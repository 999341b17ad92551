/*
 * Holds one on/off flag for Adjust. The flag is filled from JSON by its adapter and stored in a
 * Parcel as a single int.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import android.os.Parcel
import android.os.Parcelable
import unnamed.Json
import unnamed.JsonClass

@JsonClass(generateAdapter = true)
data class AdjustConfiguration(
    @Json(name = "active") val active: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as 1 or 0. createFromParcel reads the same single int back, so the
        // two must stay in step.
        dest.writeInt(if (active) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AdjustConfiguration> =
            object : Parcelable.Creator<AdjustConfiguration> {
                override fun createFromParcel(source: Parcel): AdjustConfiguration {
                    // Any nonzero int reads as true.
                    return AdjustConfiguration(
                        source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<AdjustConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
