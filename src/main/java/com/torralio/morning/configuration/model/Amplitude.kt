package com.torralio.morning.configuration.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Analytics properties the backend attaches to an edition, an article or an offer ("amplitude").
 * Written as a Parcelable by hand: Edition writes it inline and reads it back through CREATOR.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Amplitude(
    @JsonProperty("properties") var properties: HashMap<String, String>? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeMap(properties)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Amplitude> = object : Parcelable.Creator<Amplitude> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) =
                Amplitude(parcel.readHashMap(Amplitude::class.java.classLoader) as HashMap<String, String>?)

            override fun newArray(size: Int) = arrayOfNulls<Amplitude>(size)
        }
    }
}
