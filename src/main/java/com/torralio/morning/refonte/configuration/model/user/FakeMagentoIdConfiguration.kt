package com.torralio.morning.refonte.configuration.model.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ModelParcelCreator

/**
 * How a stand-in Magento id is made for users who have none: prefix, suffix and length.
 */
@JsonClass(generateAdapter = true)
data class FakeMagentoIdConfiguration(
    @Json(name = "prefix") val prefix: String? = null,
    @Json(name = "suffix") val suffix: String? = null,
    @Json(name = "length") val length: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /** The two strings carry no flag; the Int has its own 0/1 presence flag. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(prefix)
        dest.writeString(suffix)
        if (length == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(length)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FakeMagentoIdConfiguration> =
            ModelParcelCreator(2) as Parcelable.Creator<FakeMagentoIdConfiguration>
    }
}
