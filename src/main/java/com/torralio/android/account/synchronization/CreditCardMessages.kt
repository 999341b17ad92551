/*
 * Holds two optional messages, account and alert, read by Gson from JSON and carried across an
 * Android Parcel. writeToParcel and CREATOR must agree on one layout. For each field in order, the
 * writer puts an int flag and, only when the flag is 1, that MessageInfo's own strings. The reader
 * treats any nonzero flag as present.
 */
package com.torralio.android.account.synchronization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreditCardMessages(
    @SerializedName("account") var account: MessageInfo? = null,
    @SerializedName("alert") var alert: MessageInfo? = null
) : Parcelable {
    /**
     * Example: with account set and alert null, this writes 1, the account's title and text, then
     * 0. Reordering these writes would make CREATOR fill the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local lets the null check smart-cast it, since the property
        // itself could change between check and use.
        val account = account
        if (account != null) {
            parcel.writeInt(1)
            account.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val alert = alert
        if (alert != null) {
            parcel.writeInt(1)
            alert.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CreditCardMessages> {
            override fun createFromParcel(parcel: Parcel): CreditCardMessages {
                // Argument order mirrors writeToParcel: the first readInt pairs with account, the
                // second with alert.
                return CreditCardMessages(
                    if (parcel.readInt() != 0) MessageInfo.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) MessageInfo.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<CreditCardMessages?> {
                return arrayOfNulls(size)
            }

        }
    }
}
