/*
 * Base filter that subclasses extend by overriding matches, since the base version throws
 * IllegalStateException. For parcelling it writes one marker int, and CREATOR reads that int back
 * and returns a new base StreamFilter, so no other data crosses the parcel. Two nested enums hold
 * the string names for the filter kinds and for the type key.
 */
package com.torralio.morning.filters

import android.os.Parcel
import android.os.Parcelable
import unnamed.StreamFilterContract

open class StreamFilter : StreamFilterContract, Parcelable {
    override fun matches(): Boolean {
        throw IllegalStateException("This method should impl by sub classes.")
    }

    override fun describeContents(): Int {
        return 0
    }

    // The filter carries no state, only a marker value is written.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    enum class StreamFilterType(val nameType: String) {
        AndStreamFilter("and"),
        OrStreamFilter("or"),
        NotStreamFilter("not"),
        MinVersionStreamFilter("min_app_version"),
        MaxVersionStreamFilter("max_app_version"),
        VersionsStreamFilter("app_versions"),
        UserStatusStreamFilter("user_status"),
        UserServicesStreamFilter("user_services"),
        ProductCodeStreamFilter("user_product_code"),
        SelectionCodeStreamFilter("user_selection_code"),
        DeviceTypeStreamFilter("device_type"),
        DateRangeStreamFilter("date_range"),
        TimeRangeStreamFilter("time_range"),
        WeekDayStreamFilter("week_day")
    }

    enum class FilterKey(val nameKey: String) {
        TYPE("type")
    }

    companion object CREATOR : Parcelable.Creator<StreamFilter> {
        override fun createFromParcel(parcel: Parcel): StreamFilter {
            // Reading the marker keeps the parcel position in step with what writeToParcel wrote.
            parcel.readInt()
            return StreamFilter()
        }

        override fun newArray(size: Int): Array<StreamFilter?> {
            return arrayOfNulls<StreamFilter>(size)
        }
    }
}
