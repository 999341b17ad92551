/*
 * Holds the product id, token and package name sent for pairing under the JSON keys product_id,
 * token and package_name, and copies them through a Parcel.
 */
package com.torralio.android.account.pairing.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Payload(@SerializedName("product_id")
                   var productId: String? = null,
                   @SerializedName("token")
                   var token: String? = null,
                   @SerializedName("package_name")
                   var packageName: String? = null) : Parcelable {
    /**
     * Reads the three strings in the order writeToParcel writes them. Reordering either side would
     * swap fields, so a token could be read back as the product id.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(token)
        parcel.writeString(packageName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = object : Parcelable.Creator<Payload> {
            override fun createFromParcel(parcel: Parcel): Payload {
                return Payload(parcel)
            }

            override fun newArray(size: Int): Array<Payload?> {
                return arrayOfNulls(size)
            }
        }
    }

}
