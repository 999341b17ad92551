/*
 * Holds one storage-key privacy rule, an optional list of privacy modes and an optional list of
 * storage keys. It is mapped to JSON by its generated adapter and written to a Parcel as two
 * string lists.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ParcelableCreator

@JsonClass(generateAdapter = true)
data class PianoPrivacyStorageKeys(
    @Json(name = "privacy_modes") val privacyModes: List<String>? = null,
    @Json(name = "storage_keys") val storageKeys: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeStringList records null lists by itself. privacyModes must come first for the
        // reader.
        dest.writeStringList(privacyModes)
        dest.writeStringList(storageKeys)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PianoPrivacyStorageKeys> =
            ParcelableCreator(4) as Parcelable.Creator<PianoPrivacyStorageKeys>
    }
}
