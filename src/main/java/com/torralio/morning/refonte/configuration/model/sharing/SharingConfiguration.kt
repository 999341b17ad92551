/*
 * Groups sharing settings: an enabled flag, a title and subtitle, and optional twitter, facebook
 * and generic messages, with JSON key names set for Moshi. writeToParcel stores the flag as an
 * int, then the two strings, then each message behind a presence marker.
 */
package com.torralio.morning.refonte.configuration.model.sharing

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import unnamed.JsonClass
import unnamed.ParcelableCreator

@JsonClass(generateAdapter = true)
data class SharingConfiguration(
    @Json(name = "enabled") val isEnabled: Boolean = false,
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "twitter_message") val twitterMessage: ShareMessageConfiguration? = null,
    @Json(name = "facebook_message") val facebookMessage: ShareMessageConfiguration? = null,
    @Json(name = "generic_message") val genericMessage: ShareMessageConfiguration? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Each message is preceded by 0 when absent, or by 1 followed by its own four strings, so a
     * reader must check that int first. For example, a null twitterMessage with a present
     * facebookMessage writes 0, then 1 and four strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val parcel = dest;
        val parcelFlags = flags;
        parcel.writeInt(if (isEnabled) 1 else 0);
        parcel.writeString(title);
        parcel.writeString(subtitle);

        twitterMessage.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, parcelFlags);
            }
        }

        facebookMessage.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, parcelFlags);
            }
        }

        genericMessage.let {
            if (it == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                it.writeToParcel(parcel, parcelFlags);
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR = ParcelableCreator(29) as Parcelable.Creator<SharingConfiguration>
    }
}
