/*
 * A title and text pair read by Gson from "title" and "text", written to and rebuilt from a
 * Parcel, and nested inside CreditCardMessages.
 */
package com.torralio.android.account.synchronization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MessageInfo(
    @SerializedName("title") var title: String? = null,
    @SerializedName("text") var text: String? = null
) : Parcelable {
    /**
     * No presence flag is written because writeString records null itself. The reader must
     * therefore call readString in the same order, title then text.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(text)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MessageInfo> {
            override fun createFromParcel(parcel: Parcel): MessageInfo {
                return MessageInfo(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<MessageInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
