/*
 * Models a pairing reply as one optional payload under the JSON key payload and makes it
 * Parcelable. The parcel starts with a presence int. A present payload is written as 1 followed by
 * the payload's own marker, so it takes two ints, while an absent one takes a single 0.
 */
package com.torralio.android.account.pairing.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PairingResponse(@SerializedName("payload")
                      var payload: Payload? = null) : Parcelable {

    // A leading int flags whether a payload follows
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Payload.CREATOR.createFromParcel(parcel) else null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the smart cast to non-null apply to the mutable property.
        val payload = this.payload
        if (payload != null) {
            parcel.writeInt(1)
            payload.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PairingResponse> = object : Parcelable.Creator<PairingResponse> {
            override fun createFromParcel(parcel: Parcel): PairingResponse {
                return PairingResponse(parcel)
            }

            override fun newArray(size: Int): Array<PairingResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
