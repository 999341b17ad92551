/*
 * Rebuilds NavigationInfo from a parcel written by NavigationInfo.writeToParcel.
 */
package com.torralio.android.common.navigation

import android.os.Parcel
import android.os.Parcelable

class NavigationInfoCreator : Parcelable.Creator<NavigationInfo> {

    override fun createFromParcel(parcel: Parcel): NavigationInfo {
        // Each 0 flag yields null without consuming more data. Launch flags come back through
        // valueOf on the stored name, so that name must match an existing constant.
        return NavigationInfo(if (parcel.readInt() == 0) null else DeeplinkInfo.CREATOR.createFromParcel(parcel),
                              parcel.readString(),
                              if (parcel.readInt() == 0) null else LaunchFlags.valueOf(parcel.readString()!!))
        }

    override fun newArray(size: Int): Array<NavigationInfo?> {
        return arrayOfNulls(size)
        }
    }
