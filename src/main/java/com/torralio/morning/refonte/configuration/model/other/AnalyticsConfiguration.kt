/*
 * Holds two optional timeout values read from the JSON configuration and lets them travel in an
 * Android Parcel, writing each one as a presence marker followed by its value.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import unnamed.JsonClass
import unnamed.ParcelUtils
import unnamed.ModelParcelableCreator

@JsonClass(generateAdapter = true)
data class AnalyticsConfiguration(
    @Json(name = "last_teaser_timeout")
    val lastTeaserTimeout: Double? = null,
    @Json(name = "last_article_timeout")
    val lastArticleTimeout: Double? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsConfiguration> = ModelParcelableCreator(15) as Parcelable.Creator<AnalyticsConfiguration>
    }

    /**
     * Writes the fields in declaration order: 0 for null, or a 1 marker with the value passed to
     * ParcelUtils.writeIntAndDouble. Whatever CREATOR reads back has to consume them in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (lastTeaserTimeout == null) {
            parcel.writeInt(0)
        } else {
            ParcelUtils.writeIntAndDouble(parcel, 1, lastTeaserTimeout)
        }
        if (lastArticleTimeout == null) {
            parcel.writeInt(0)
        } else {
            ParcelUtils.writeIntAndDouble(parcel, 1, lastArticleTimeout)
        }
    }

    override fun describeContents(): Int = 0
}
