package com.torralio.android.common.navigation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Contains opening mode for a deeplink.
 * @property isPush True if deeplink has been opened with a Push notification, false otherwise.
 * @property isAppLaunch True if deeplink was the deeplink that opened the application.
 */
@SuppressLint("ParcelCreator")
data class OpeningMode(val isPush: Boolean, val isAppLaunch: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
        }


    /**
     * Each boolean is stored as an int, 1 for true and 0 for false, with isPush first.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isPush) 1 else 0)
        dest.writeInt(if (isAppLaunch) 1 else 0)
        }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OpeningMode> = OpeningModeCreator()

        private class OpeningModeCreator : Parcelable.Creator<OpeningMode> {

            override fun createFromParcel(parcel: Parcel): OpeningMode {
                // Any nonzero int reads as true. The two reads must keep the same order as
                // writeToParcel.
                return OpeningMode(parcel.readInt() != 0, parcel.readInt() != 0)
                }

            override fun newArray(size: Int): Array<OpeningMode?> {
                return arrayOfNulls(size)
                }
            }
        }
    }
