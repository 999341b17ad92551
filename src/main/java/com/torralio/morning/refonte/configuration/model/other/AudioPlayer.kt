/*
 * Holds one optional text-to-speech beta flag, read from JSON and carried between components in a
 * Parcel. The write and read sides must agree: writeToParcel emits a presence int and then the
 * value, and CREATOR reads them back in that same order.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioPlayer(
    @Json(name = "text_to_speech_beta_active")
    val isTextToSpeechBetaActive: Boolean? = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioPlayer> {
            override fun createFromParcel(parcel: Parcel) =
                AudioPlayer(
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                )

            override fun newArray(size: Int) = arrayOfNulls<AudioPlayer>(size)
        }
    }

    override fun describeContents() = 0

    // A null value is written as a single 0; otherwise a 1 followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            if (isTextToSpeechBetaActive == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isTextToSpeechBetaActive) 1 else 0)
            }
        }


}
