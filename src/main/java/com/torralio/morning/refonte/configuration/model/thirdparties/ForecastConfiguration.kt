/*
 * Holds an enabled flag, two optional strings, two optional intervals and an optional nested
 * ConsentlessConfiguration, all mapped to JSON keys. It writes these into a Parcel by hand in
 * declaration order.
 */
package com.torralio.morning.refonte.configuration.model.thirdparties

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ModelParcelCreator

/**
 * The forecast service: base URL and path of its requests. Fields are read from Java as fields.
 */
@JsonClass(generateAdapter = true)
data class ForecastConfiguration(
    @Json(name = "enabled") @JvmField val enabled: Boolean = false,
    @Json(name = "base_url") @JvmField val baseUrl: String? = null,
    @Json(name = "path") @JvmField val path: String? = null,
    @Json(name = "success_interval") @JvmField val successInterval: Double? = null,
    @Json(name = "failure_interval") @JvmField val failureInterval: Double? = null,
    @Json(name = "consentless") @JvmField val consentless: ConsentlessConfiguration? = null
) : Parcelable {

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
        // Parcel.writeString handles null itself, so the strings need no presence flag, unlike the
        // Doubles below.
        dest.writeString(baseUrl)
        dest.writeString(path)
        // A 0 stands for null; a 1 is followed by the value, so the reader must check the int
        // before reading a double.
        if (successInterval == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(successInterval)
        }
        if (failureInterval == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeDouble(failureInterval)
        }
        // After the flag, the nested object writes its own fields inline with no class name, so
        // the reader must know the type and read those fields in place.
        if (consentless == null) dest.writeInt(0) else {
            dest.writeInt(1)
            consentless.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ForecastConfiguration> =
            ModelParcelCreator(8) as Parcelable.Creator<ForecastConfiguration>
    }
}
