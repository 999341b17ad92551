/*
 * Holds an active flag, two optional intervals, an optional free-form map, optional PianoPrivacy
 * settings and an optional string list, all mapped to JSON keys. It writes them into a Parcel by
 * hand. Each nullable field is preceded by a presence int, except the string list, whose null case
 * writeStringList handles.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ParcelableCreator

@JsonClass(generateAdapter = true)
data class PianoConfiguration(
    @Json(name = "active") val active: Boolean = false,
    @Json(name = "success_interval") val successInterval: Double? = null,
    @Json(name = "failure_interval") val failureInterval: Double? = null,
    @Json(name = "configuration") val configuration: Map<String, Any?>? = null,
    @Json(name = "privacy") val privacy: PianoPrivacy? = null,
    @Json(name = "exempt_include_buffer") val exemptIncludeBuffer: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /** The layout ParcelableCreator(0) reads back, field by field. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (active) 1 else 0)
        if (successInterval == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(successInterval)
        }
        if (failureInterval == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(failureInterval)
        }
        if (configuration == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The size goes first so the reader knows how many key/value pairs follow; an empty
            // map writes flag 1 and then size 0.
            dest.writeInt(configuration.size)
            // Pairs are written in the map's own iteration order.
            for ((key, value) in configuration) {
                dest.writeString(key)
                // writeValue accepts only the types Parcel supports and throws on any other value
                // in the map.
                dest.writeValue(value)
            }
        }
        if (privacy == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // As with the nested object in ForecastConfiguration, privacy writes its fields inline
            // after the flag, with no type name.
            privacy.writeToParcel(dest, flags)
        }
        // writeStringList writes -1 for a null list, which takes the place of a separate presence
        // flag.
        dest.writeStringList(exemptIncludeBuffer)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PianoConfiguration> =
            ParcelableCreator(0) as Parcelable.Creator<PianoConfiguration>
    }
}
