/*
 * Holds a failure refresh interval and a map of named EmbeddedContentConf entries, read from JSON
 * and written to a Parcel by hand. Each nullable field goes out as a presence flag followed by its
 * data, and createFromParcel must consume exactly that sequence in the same order.
 */
package com.torralio.morning.configuration.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

open class LocalResources(
    @JsonProperty("failure_refresh_interval")
    var failureRefreshInterval: Int?,
    @JsonProperty("resources")
    val resources: Map<String, EmbeddedContentConf>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For an interval of 30 and no map, the parcel receives the ints 1, 30 and 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by a presence flag (1 = present, 0 = null).
        failureRefreshInterval?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run { parcel.writeInt(0) }
        resources?.let {
            parcel.writeInt(1)
            // The count comes before the entries so the reader can size its map and knows how many
            // key and value pairs to read.
            parcel.writeInt(it.size)
            it.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeParcelable(value, flags)
            }
        } ?: run { parcel.writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalResources> {
            override fun createFromParcel(parcel: Parcel): LocalResources {
                return LocalResources(
                    if (parcel.readInt() != 0) {
                        parcel.readInt()
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        // LinkedHashMap keeps entries in the order they were written, which is the
                        // iteration order of the source map.
                        val result = LinkedHashMap<String, EmbeddedContentConf>(size)
                        for (i in 0 until size) {
                            result[parcel.readString()!!] =
                                parcel.readParcelable<EmbeddedContentConf>(LocalResources::class.java.classLoader)!!
                        }
                        result
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<LocalResources?> {
                return arrayOfNulls(size)
            }
        }
    }
}
