/*
 * Holds a single enabled flag, which defaults to false. It is mapped to JSON by its generated
 * adapter and stored in a Parcel as one int.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ParcelableCreator

@JsonClass(generateAdapter = true)
data class PurchaselyConfiguration(
    @Json(name = "enabled") val enabled: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true and 0 for false, so the reader must turn it
        // back the same way.
        dest.writeInt(if (enabled) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaselyConfiguration> =
            ParcelableCreator(10) as Parcelable.Creator<PurchaselyConfiguration>
    }
}
