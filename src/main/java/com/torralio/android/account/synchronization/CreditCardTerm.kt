/*
 * Wraps an optional CreditCardMessages from the "messages" JSON key and makes it Parcelable,
 * nesting the messages' own layout behind a presence flag.
 */
package com.torralio.android.account.synchronization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CreditCardTerm(@SerializedName("messages") val messages: CreditCardMessages? = null) :
        Parcelable {
    /**
     * Writes 0 alone for null messages, or 1 followed by the full CreditCardMessages layout, which
     * is exactly what createFromParcel expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (messages != null) {
                writeInt(1)
                messages.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditCardTerm> {
            override fun createFromParcel(parcel: Parcel): CreditCardTerm {
                // Reads the flag first; any nonzero value means the nested messages follow and are
                // rebuilt by their own CREATOR.
                return CreditCardTerm(
                    if (parcel.readInt() != 0) CreditCardMessages.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<CreditCardTerm?> {
                return arrayOfNulls(size)
            }
        }
    }

}
