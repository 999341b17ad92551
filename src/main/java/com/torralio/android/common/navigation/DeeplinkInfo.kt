/*
 * A Parcelable deeplink URL with an optional OpeningMode, whose nested creator rebuilds it from
 * the layout that writeToParcel produces.
 */
package com.torralio.android.common.navigation

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Contains url and opening mode for a deeplink.
 * @property url Deeplink URL.
 * @property openingMode Opening mode of the deeplink, if any.
 */
@SuppressLint("ParcelCreator")
data class DeeplinkInfo(val url: String, val openingMode: OpeningMode?) : Parcelable {

    override fun describeContents(): Int {
        return 0
        }


    /**
     * Layout: the URL string, then either 1 followed by the OpeningMode's own fields, or a lone 0
     * when there is no opening mode. createFromParcel must read in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        if (openingMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            openingMode.writeToParcel(dest, flags)
            }
        }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeeplinkInfo> = DeeplinkInfoCreator()

        private class DeeplinkInfoCreator : Parcelable.Creator<DeeplinkInfo> {

            override fun createFromParcel(parcel: Parcel): DeeplinkInfo {
                // The URL is always written from a non-null String, so the non-null assertion only
                // fails on a parcel not built by writeToParcel.
                return DeeplinkInfo(parcel.readString()!!,
                                    if (parcel.readInt() == 0) null else OpeningMode.CREATOR.createFromParcel(parcel))
                }

            override fun newArray(size: Int): Array<DeeplinkInfo?> {
                return arrayOfNulls(size)
                }
            }
        }
    }
