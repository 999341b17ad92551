/*
 * Carries an optional source type and source string across Android Parcels. writeToParcel writes
 * an int flag (1 or 0), then the enum name only when the type is set, then the string.
 * createFromParcel reads the values back in that same order, so both methods must change together.
 */
package com.torralio.morning.analytics.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Used for parceling dedicated data
 */
class AnalyticsProviderSource (val analyticsSourceType: EnumAnalyticsProviderSource? = null, val analyticsSource: String? = null) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AnalyticsProviderSource> = object : Parcelable.Creator<AnalyticsProviderSource> {
            override fun createFromParcel(source: Parcel): AnalyticsProviderSource {
                return source.run {
                    // A leading int flags whether the source type is present
                    AnalyticsProviderSource(readInt().takeIf { it != 0 }?.let {
                        // The enum is rebuilt from its name, so a renamed or removed constant
                        // makes valueOf throw on a parcel written earlier.
                        EnumAnalyticsProviderSource.valueOf(readString()!!)
                    }, readString())
                }
            }

            override fun newArray(size: Int): Array<AnalyticsProviderSource?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    /**
     * The order here (flag, optional name, string) must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            analyticsSourceType?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            writeString(analyticsSource)
        }
    }
}
