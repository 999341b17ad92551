/*
 * Represents a reply payload with no fields, so its parcel form is a single int marker.
 */
package com.torralio.android.account.pairing.model.response

import android.os.Parcel
import android.os.Parcelable

class Payload : Parcelable {

    // Only a presence marker is written, the class has no fields
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = object : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload? {
                // A nonzero marker yields a new instance and zero yields null; writeToParcel
                // always writes 1.
                return if (parcel.readInt() != 0) Payload() else null
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }
    }


}
