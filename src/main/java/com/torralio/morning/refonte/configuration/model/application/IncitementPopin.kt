/*
 * Carries six optional texts and deeplinks read from snake_case JSON keys, and writes them all to
 * a Parcel as strings.
 */
package com.torralio.morning.refonte.configuration.model.application

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import unnamed.JsonClass
import unnamed.ModelParcelCreator

@JsonClass(generateAdapter = true)
data class IncitementPopin(
    @Json(name = "title_text")
    val titleText: String? = null,

    @Json(name = "subtitle_text")
    val subtitleText: String? = null,

    @Json(name = "subscription_text")
    val subscriptionText: String? = null,

    @Json(name = "subscription_deeplink")
    val subscriptionDeeplink: String? = null,

    @Json(name = "footer_text")
    val footerText: String? = null,

    @Json(name = "footer_deeplink")
    val footerDeeplink: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        // Parcel.writeString accepts null by itself, so no presence flags are written. A reader
        // must take back six strings in exactly this order, title first and footer deeplink last.
        writeString(titleText)
        writeString(subtitleText)
        writeString(subscriptionText)
        writeString(subscriptionDeeplink)
        writeString(footerText)
        writeString(footerDeeplink)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IncitementPopin> = ModelParcelCreator(19) as Parcelable.Creator<IncitementPopin>
    }
}
