/*
 * Provides the common base for stream filters: it holds the callback and parent links set through
 * the contract's setters, and it reports itself unavailable unless a subclass overrides
 * isAvailable. It parcels as a single marker int. The nested enums map each filter kind to the
 * string that the JSON adapters put in a filter's type list.
 */
package fr.torralio.common.filters

import android.os.Parcel
import android.os.Parcelable
import unnamed.StreamFilterCallback
import unnamed.StreamFilterContract
import unnamed.StreamFilterParent

/**
 * Base class for a stream filter
 */
open class StreamFilter : StreamFilterContract, Parcelable {
    /**
     * Marked transient so Java serialization skips the callback and parent links, which are filled
     * in at runtime through the setters below.
     */
    @Transient
    @JvmField
    var callback: StreamFilterCallback? = null

    @Transient
    @JvmField
    var parent: StreamFilterParent? = null

    final override fun setCallback(callback: StreamFilterCallback?) {
        this.callback = callback
    }

    final override fun setParent(parent: StreamFilterParent?) {
        this.parent = parent
    }

    override fun isAvailable(): Boolean {
        // Meant to be overridden by subclasses.
        return false
    }

    final override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a marker int is written, and createFromParcel reads it back and discards it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Filter keys
     */
    enum class FilterKey(val nameKey: String) {
        TYPE("type")
    }

    /**
     * Filter types
     */
    enum class FilterType(val nameType: String) {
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
        WeekDayStreamFilter("week_day"),
    }

    companion object CREATOR : Parcelable.Creator<StreamFilter> {
        /**
         * Consumes the marker int and returns a new base StreamFilter with no callback and no
         * parent set.
         */
        override fun createFromParcel(parcel: Parcel): StreamFilter {
            parcel.readInt()
            return StreamFilter()
        }

        override fun newArray(size: Int): Array<StreamFilter?> {
            return arrayOfNulls(size)
        }
    }
}
