/*
 * Holds webview settings parsed from JSON by Moshi and passed through Parcels. writeToParcel
 * writes readyTimeOut behind a 0/1 presence flag and then the domains string, and any reader must
 * follow that same order.
 */
package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ModelParcelableCreator

@JsonClass(generateAdapter = true)
data class WebviewsConfiguration(
    @Json(name = "ready_timeout") val readyTimeOut: Double? = null,
    @Json(name = "protected_media_id_allowed_domains") val protectedMediaIdAllowedDomains: String? = null,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (readyTimeOut == null) writeInt(0) else {
            writeInt(1)
            // For example, readyTimeOut = 5.0 writes 1 then 5.0, while null writes only 0.
            writeDouble(readyTimeOut)
        }
        writeString(protectedMediaIdAllowedDomains)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebviewsConfiguration> = ModelParcelableCreator(11) as Parcelable.Creator<WebviewsConfiguration>
    }
}
