package com.torralio.morning.refonte.configuration.model.other

import android.os.Parcel
import android.os.Parcelable
import unnamed.JsonClassAnnotation
import unnamed.JsonFieldAnnotation
import unnamed.ModelParcelableCreator

/**
 * Both fields default to null, so either key may be absent from the JSON.
 */
@JsonClassAnnotation(generateAdapter = true)
data class WebviewsConfiguration(
    @JsonFieldAnnotation(name = "ready_timeout") val readyTimeOut: Double? = null,
    @JsonFieldAnnotation(name = "protected_media_id_allowed_domains") val protectedMediaIdAllowedDomains: String? = null,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * readyTimeOut gets a presence int before the double. The string needs no flag because
     * writeString encodes null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (readyTimeOut == null) writeInt(0) else {
            writeInt(1)
            writeDouble(readyTimeOut)
        }
        writeString(protectedMediaIdAllowedDomains)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebviewsConfiguration> = ModelParcelableCreator(11) as Parcelable.Creator<WebviewsConfiguration>
    }
}
