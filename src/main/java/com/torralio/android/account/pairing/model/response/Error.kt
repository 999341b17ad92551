/*
 * Carries a server error as an integer internal code and an optional client message, which Gson
 * maps from internal_code and client_message and the parcel stores in that order.
 */
package com.torralio.android.account.pairing.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Error(@SerializedName("internal_code")
                 var internalCode: Int = 0,
                 @SerializedName("client_message")
                 var clientMessage: String? = null) : Parcelable {

    /**
     * The int comes first and the string second, matching writeToParcel; a null clientMessage is
     * read back as null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(internalCode)
        parcel.writeString(clientMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Error> = object : Parcelable.Creator<Error> {
            override fun createFromParcel(parcel: Parcel): Error {
                return Error(parcel)
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls(size)
            }
        }
    }

}
