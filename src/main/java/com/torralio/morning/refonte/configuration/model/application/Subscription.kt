/*
 * Wraps an optional IncitementPopin found under the "text_to_speech" JSON key. It writes that
 * popin to a Parcel by calling the popin's own writeToParcel.
 */
package com.torralio.morning.refonte.configuration.model.application

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import unnamed.JsonClass
import unnamed.ParcelCreator

@JsonClass(generateAdapter = true)
data class Subscription(
    @Json(name = "text_to_speech")
    val textToSpeechPopin: IncitementPopin? = null,
) : Parcelable {

    // A presence flag (0 = null, 1 = present) precedes the nested value.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        if (textToSpeechPopin == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The popin's six strings follow the flag inline in the same parcel.
            textToSpeechPopin.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subscription> = ParcelCreator(10) as Parcelable.Creator<Subscription>
    }
}
