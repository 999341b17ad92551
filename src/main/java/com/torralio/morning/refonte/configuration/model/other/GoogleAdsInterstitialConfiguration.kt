/*
 * Holds the interstitial ad unit id, the close-button timeout and the page-view trigger count,
 * each optional. Moshi builds it from JSON, and it writes itself to a Parcel field by field.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import unnamed.ParcelUtils
import unnamed.ModelParcelCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleAdsInterstitialConfiguration(
        @Json(name = "unit_id")
        val unitId: String? = null,
        @Json(name = "close_button_timeout")
        val closeButtonTimeout: Double? = null,
        @Json(name = "page_view_count_trigger")
        val pageViewCountTrigger: Long? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The string is written directly. Each number gets a leading 0 when null, with nothing after
     * it. A non-null long is written as 1 and then its value; a non-null double is handed to
     * ParcelUtils.writeFlagged together with 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unitId)
        if (closeButtonTimeout == null) {
            parcel.writeInt(0)
        } else {
            ParcelUtils.writeFlagged(parcel, 1, closeButtonTimeout)
        }
        if (pageViewCountTrigger == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeLong(pageViewCountTrigger)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleAdsInterstitialConfiguration> = ModelParcelCreator(12) as Parcelable.Creator<GoogleAdsInterstitialConfiguration>
    }
}
