/*
 * Holds one privacy property rule, made of optional lists of privacy modes, property names and
 * event names. It is mapped to JSON by its generated adapter and written to a Parcel as three
 * string lists in declaration order.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ParcelableCreator

@JsonClass(generateAdapter = true)
data class PianoPrivacyProperties(
    @Json(name = "privacy_modes") val privacyModes: List<String>? = null,
    @Json(name = "properties") val properties: List<String>? = null,
    @Json(name = "events") val events: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each writeStringList call marks a null list by itself. The read side must take the lists
        // in the order privacyModes, properties, events.
        dest.writeStringList(privacyModes)
        dest.writeStringList(properties)
        dest.writeStringList(events)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PianoPrivacyProperties> =
            ParcelableCreator(3) as Parcelable.Creator<PianoPrivacyProperties>
    }
}
