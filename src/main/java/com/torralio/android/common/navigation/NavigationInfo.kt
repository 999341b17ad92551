/*
 * Bundles optional deeplink info, source and launch flags into a Parcelable whose creator,
 * NavigationInfoCreator, is kept in a separate class.
 */
package com.torralio.android.common.navigation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class NavigationInfo(val deeplinkInfo: DeeplinkInfo?, val source: String?, val launchFlags: LaunchFlags?) : Parcelable {

    override fun describeContents(): Int {
        return 0
        }


    /**
     * Writes the deeplink flag and contents, then the nullable source string, then a flag and the
     * launch flags' name. NavigationInfoCreator reads them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (deeplinkInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deeplinkInfo.writeToParcel(dest, flags)
            }
        dest.writeString(source)
        if(launchFlags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(launchFlags.name)
            }
        }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationInfo> = NavigationInfoCreator()
        }


    }
