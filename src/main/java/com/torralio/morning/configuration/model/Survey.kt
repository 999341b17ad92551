/*
 * Describes a survey with a required id, a position defaulting to 0, and an optional title, button
 * label and URL, parsed from JSON by Moshi and passed as a Parcelable. Fields are written and read
 * in declaration order.
 */
package com.torralio.morning.configuration.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id has no default and is non-null, so the generated adapter rejects JSON that lacks it or sets
 * it to null.
 */
@JsonClass(generateAdapter = true)
data class Survey(
        @Json(name = "id") val id: String,
        @Json(name = "position") val position: Int = 0,
        @Json(name = "title") val title: String? = null,
        @Json(name = "button_label") val buttonLabel: String? = null,
        @Json(name = "url") val url: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Survey> = object : Parcelable.Creator<Survey> {
            override fun createFromParcel(parcel: Parcel): Survey =
                    parcel.run {
                        // The !! throws if the id slot is null; writeToParcel always writes the
                        // non-null id there, so parcels produced by this class satisfy it.
                        // position is read second with readInt, matching writeInt.
                        Survey(readString()!!, readInt(), readString(), readString(), readString())
                    }

            override fun newArray(size: Int): Array<Survey?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeInt(position)
            writeString(title)
            writeString(buttonLabel)
            writeString(url)
        }
    }
}
