/*
 * Wraps one optional pairing payload, which Gson maps under the key payload, and lets it move
 * between Android components as a Parcelable. The parcel holds a presence int, 1 or 0, and the
 * payload's own fields follow only after a 1. writeToParcel and the private parcel constructor
 * must keep this order.
 */
package com.torralio.android.account.pairing.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PairingRequest(@SerializedName("payload")
                     var payload: Payload? = null) : Parcelable {

    // A leading int flags whether a payload follows
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Payload.CREATOR.createFromParcel(parcel) else null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local lets the null check smart-cast it.
        val payload = this.payload
        if (payload != null) {
            parcel.writeInt(1)
            // The caller's flags are not passed on; the payload always receives 0.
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
        val CREATOR: Parcelable.Creator<PairingRequest> = object : Parcelable.Creator<PairingRequest> {
            override fun createFromParcel(parcel: Parcel): PairingRequest {
                return PairingRequest(parcel)
            }

            override fun newArray(size: Int): Array<PairingRequest?> {
                return arrayOfNulls(size)
            }
        }
    }

}
