/*
 * Declares the privacy rule lists as a JSON-mapped data class whose generated adapter uses the
 * @Json names. It writes itself to a Parcel by nesting each element's own writeToParcel inside
 * per-list presence flags.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ParcelableCreator

/**
 * Privacy rules handed to the Piano SDK: properties, events and storage keys to include or
 * exclude.
 */
@JsonClass(generateAdapter = true)
data class PianoPrivacy(
    @Json(name = "include_properties") val includeProperties: List<PianoPrivacyProperties>? = null,
    @Json(name = "exclude_properties") val excludeProperties: List<PianoPrivacyProperties>? = null,
    @Json(name = "include_events") val includeEvents: List<PianoPrivacyEvents>? = null,
    @Json(name = "exclude_events") val excludeEvents: List<PianoPrivacyEvents>? = null,
    @Json(name = "include_storage_keys") val includeStorageKeys: List<PianoPrivacyStorageKeys>? = null,
    @Json(name = "exclude_storage_keys") val excludeStorageKeys: List<PianoPrivacyStorageKeys>? = null
) : Parcelable {

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /** Each list: a 0/1 flag, then its size and its elements. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order of this list fixes the parcel layout, and the reader has to consume the lists
        // in the same sequence. Example: with only includeProperties set, holding one element, the
        // output is 1, 1, that element's fields, then five 0s.
        for (list in listOf(includeProperties, excludeProperties, includeEvents, excludeEvents,
            includeStorageKeys, excludeStorageKeys)) {
            if (list == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(list.size)
                for (element in list) element.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PianoPrivacy> = ParcelableCreator(1) as Parcelable.Creator<PianoPrivacy>
    }
}
