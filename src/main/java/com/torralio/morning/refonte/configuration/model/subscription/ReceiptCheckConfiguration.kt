/*
 * Holds seven optional receipt-check timings parsed from JSON and written to a Parcel by hand,
 * while CREATOR hands reading back to ParcelableCreator(16).
 */
package com.torralio.morning.refonte.configuration.model.subscription

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.ParcelableCreator

/**
 * Timings (in seconds) of the store receipt checks.
 */
@JsonClass(generateAdapter = true)
data class ReceiptCheckConfiguration(
    @Json(name = "success_interval") val successInterval: Double? = null,
    @Json(name = "failure_interval") val failureInterval: Double? = null,
    @Json(name = "max_interval") val maxInterval: Double? = null,
    @Json(name = "from_push_max_interval") val fromPushMaxInterval: Double? = null,
    @Json(name = "max_logout_delay") val maxLogoutDelay: Double? = null,
    @Json(name = "grace_period") val gracePeriod: Double? = null,
    @Json(name = "timeout") val timeout: Double? = null
) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /** Each Double is preceded by a 0/1 presence flag. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list fixes the write order to the constructor's field order, so any reader must
        // consume the seven flag-and-value pairs in this same sequence. Example: if only timeout
        // is set, six 0 flags are written, then 1 and the Double.
        for (value in listOf(successInterval, failureInterval, maxInterval, fromPushMaxInterval,
            maxLogoutDelay, gracePeriod, timeout)) {
            if (value == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeDouble(value)
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptCheckConfiguration> =
            ParcelableCreator(16) as Parcelable.Creator<ReceiptCheckConfiguration>
    }
}
