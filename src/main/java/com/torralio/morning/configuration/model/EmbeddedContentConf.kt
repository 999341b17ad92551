/*
 * Describes one piece of embedded content by cache file name, URL and hash, read from JSON and
 * written to a Parcel by hand.
 */
package com.torralio.morning.configuration.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

open class EmbeddedContentConf(
    @JsonProperty("cache_file_name")
    var cacheFileName: String?,
    @JsonProperty("url")
    val url: String?,
    @JsonProperty("hash")
    val hash: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The strings go out in constructor order and createFromParcel reads them back in that order,
     * so reordering either side shifts values between fields; null strings survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cacheFileName)
        parcel.writeString(url)
        parcel.writeString(hash)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmbeddedContentConf> {
            override fun createFromParcel(parcel: Parcel): EmbeddedContentConf {
                return EmbeddedContentConf(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<EmbeddedContentConf?> {
                return arrayOfNulls(size)
            }
        }
    }
}
