/*
 * Holds the footer subscription prompt: title text, bold ranges, button title and button deeplink,
 * all optional and null by default. Moshi fills it from snake_case JSON keys, and it writes itself
 * to a Parcel as four values in declaration order.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import unnamed.ModelParcelCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FooterSubscriptionData(
        @Json(name = "title_text")
        val titleText: String? = null,
        @Json(name = "title_text_bold_ranges")
        val titleBoldRanges: List<String>? = null,
        @Json(name = "subscribe_button_title")
        val buttonTitle: String? = null,
        @Json(name = "subscribe_button_deeplink")
        val subscribeButtonDeeplink: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This order is the parcel layout, so whatever rebuilds the object through CREATOR must read
     * title, ranges, button title and deeplink in the same sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleText)
        parcel.writeStringList(titleBoldRanges)
        parcel.writeString(buttonTitle)
        parcel.writeString(subscribeButtonDeeplink)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FooterSubscriptionData> = ModelParcelCreator(7) as Parcelable.Creator<FooterSubscriptionData>
    }
}
