/*
 * Carries the ad settings: a non-null active flag that defaults to false, an optional
 * non-personalized flag, and optional prestitial and interstitial sub-configurations. It is read
 * from JSON through Moshi and written to a Parcel in field order.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import unnamed.ModelParcelCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleAdsConfiguration(
        @Json(name = "active")
        val active: Boolean = false,
        @Json(name = "non_personalized_ads")
        val nonPersonalizedAds: Boolean? = null,
        @Json(name = "prestitial")
        val prestitial: GoogleAdsPrestitialConfiguration? = null,
        @Json(name = "interstitial")
        val interstitial: GoogleAdsInterstitialConfiguration? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each nullable field is preceded by an int: 0 when null, with nothing after it, or 1 followed
     * by its value. The nested configurations write their fields inline, not as a separate
     * parcelable, so a reader must consume everything in exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active) 1 else 0)
        if (nonPersonalizedAds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (nonPersonalizedAds) 1 else 0)
        }
        if (prestitial == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prestitial.writeToParcel(parcel, flags)
        }
        if (interstitial == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        interstitial.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleAdsConfiguration> = ModelParcelCreator(11) as Parcelable.Creator<GoogleAdsConfiguration>
    }
}
