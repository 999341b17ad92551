package com.torralio.morning.refonte.configuration.model.application

import android.os.Parcel
import android.os.Parcelable
import unnamed.JsonClass
import unnamed.JsonFieldAnnotation
import unnamed.ModelParcelCreator

/**
 * Every text and deeplink field is optional and defaults to null.
 */
@JsonClass(generateAdapter = true)
data class IncitementPopin(
    @JsonFieldAnnotation(name = "title_text")
    val titleText: String? = null,

    @JsonFieldAnnotation(name = "subtitle_text")
    val subtitleText: String? = null,

    @JsonFieldAnnotation(name = "subscription_text")
    val subscriptionText: String? = null,

    @JsonFieldAnnotation(name = "subscription_deeplink")
    val subscriptionDeeplink: String? = null,

    @JsonFieldAnnotation(name = "footer_text")
    val footerText: String? = null,

    @JsonFieldAnnotation(name = "footer_deeplink")
    val footerDeeplink: String? = null,
) : Parcelable {

    /**
     * No presence flags are needed here because writeString encodes null itself. The reader must
     * call readString six times in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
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
