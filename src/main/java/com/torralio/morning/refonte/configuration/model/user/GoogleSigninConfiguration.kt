/*
 * Holds whether Google sign-in is enabled, false unless the JSON sets it; it is written to a
 * parcel by hand and read back through a ModelParcelCreator built with 14.
 */
package com.torralio.morning.refonte.configuration.model.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
data class GoogleSigninConfiguration(
    @Json(name = "enabled") val enabled: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is the only value written: true as 1, false as 0.
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleSigninConfiguration> =
            ModelParcelCreator(14) as Parcelable.Creator<GoogleSigninConfiguration>
    }
}
