/*
 * Carries the texts and link for a subscription prompt, read from JSON through Moshi and passed
 * between Android components as a Parcelable. Every field is nullable and defaults to null, so any
 * key may be absent.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionUserSelection(
    @Json(name = "title_text") val titleText: String? = null,
    @Json(name = "title_text_bold_ranges") val titleBoldRanges: List<String>? = null,
    @Json(name = "subscribe_button_title") val buttonTitle: String? = null,
    @Json(name = "subscribe_button_deeplink") val subscribeButtonDeeplink: String? = null
) : Parcelable {

    /**
     * Writes the fields in a fixed order (string, list, string, string), and createFromParcel must
     * read them back in the same order; reordering either side makes values land in the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleText)
        parcel.writeStringList(titleBoldRanges)
        parcel.writeString(buttonTitle)
        parcel.writeString(subscribeButtonDeeplink)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name to rebuild instances, so it must stay
         * a JvmField.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionUserSelection> {
            // createStringArrayList gives back null when a null list was written, so a null
            // titleBoldRanges survives the round trip.
            override fun createFromParcel(parcel: Parcel): SubscriptionUserSelection {
                return SubscriptionUserSelection(
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SubscriptionUserSelection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
