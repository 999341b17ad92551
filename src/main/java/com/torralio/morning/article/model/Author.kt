/*
 * Holds an author's name, origin and image path, filled from JSON by a Moshi-generated adapter
 * using the @Json keys. It is passed between Android components as a Parcelable, so writeToParcel
 * and CREATOR must agree on field order.
 */
package com.torralio.morning.article.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Author(
        @Json(name = "name") val name: String? = null,
        @Json(name = "origin") val origin: String? = null,
        @Json(name = "image_path") val imagePath: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = object : Parcelable.Creator<Author> {
            // Reads name, origin and imagePath in writeToParcel's order; because all three are
            // strings, reordering either side would silently swap values rather than fail.
            override fun createFromParcel(parcel: Parcel): Author =
                    parcel.run { Author(readString(), readString(), readString()) }

            override fun newArray(size: Int): Array<Author?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(origin)
            writeString(imagePath)
        }
    }
}
