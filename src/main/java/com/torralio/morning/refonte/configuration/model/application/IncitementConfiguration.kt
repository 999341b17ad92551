/*
 * Wraps one optional Subscription read from the "subscription" JSON key, and writes it to a Parcel
 * by handing off to the Subscription's own writeToParcel.
 */
package com.torralio.morning.refonte.configuration.model.application

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import unnamed.JsonClass
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
data class IncitementConfiguration(
    @Json(name = "subscription")
    val subscription: Subscription? = null,
) : Parcelable {

    // A presence flag (0 = null, 1 = present) precedes the nested value.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        if (subscription == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested object is written inline into the same parcel with the caller's flags, so
            // its bytes directly follow the flag.
            subscription.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncitementConfiguration> = ModelParcelCreator(18) as Parcelable.Creator<IncitementConfiguration>
    }
}
