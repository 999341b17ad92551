/*
 * Holds two optional float settings read from JSON under snake_case keys and writes them into an
 * Android Parcel one field at a time, in declaration order. The companion's CREATOR is what the
 * platform uses to rebuild instances from such a parcel.
 */
package com.torralio.morning.refonte.configuration.model.application

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import unnamed.JsonClass
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
data class IllustrationsConfiguration(
    @Json(name = "fullscreen_max_scale")
    val fullscreenMaxScale: Float? = null,

    @Json(name = "rounding_coefficient")
    val roundingCoefficient: Float? = null,

) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        if (fullscreenMaxScale == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // A present value follows its flag as a raw float, so whatever reads this parcel must
            // take flag then float, in this same order.
            writeFloat(fullscreenMaxScale)
        }
        if (roundingCoefficient == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(roundingCoefficient)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IllustrationsConfiguration> = ModelParcelCreator(17) as Parcelable.Creator<IllustrationsConfiguration>
    }
}
