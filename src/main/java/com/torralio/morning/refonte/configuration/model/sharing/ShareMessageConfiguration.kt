/*
 * Holds one share message as four optional strings (text, html, title and link), each mapped to a
 * same-named JSON key for Moshi's generated adapter and defaulting to null, and flattens them into
 * an Android Parcel.
 */
package com.torralio.morning.refonte.configuration.model.sharing

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import unnamed.JsonClass
import unnamed.ParcelableCreator

@JsonClass(generateAdapter = true)
class ShareMessageConfiguration(
    @Json(name = "text") val text: String? = null,
    @Json(name = "html") val html: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "link") val link: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Writes the four strings in a fixed order, so whatever reads this parcel back must consume
     * them in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val parcel = dest;
        parcel.writeString(text);
        parcel.writeString(html);
        parcel.writeString(title);
        parcel.writeString(link);
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = ParcelableCreator(28) as Parcelable.Creator<ShareMessageConfiguration>
    }
}
