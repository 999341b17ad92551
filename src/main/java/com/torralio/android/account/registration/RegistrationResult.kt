/*
 * Holds the optional numeric id from a registration response, read from the JSON key "id", and can
 * be passed between Android components as a Parcelable.
 */
package com.torralio.android.account.registration

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RegistrationResult(@field:SerializedName("id") var id: Int? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag is written first: id 42 becomes 1 then 42, and a null id becomes just 0.
        if(id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationResult> = object : Parcelable.Creator<RegistrationResult> {
            override fun createFromParcel(source: Parcel): RegistrationResult {
                // Reads the flag first and then the id only if the flag is nonzero, matching the
                // write order.
                return RegistrationResult(if(source.readInt() != 0) source.readInt() else null)
            }

            override fun newArray(size: Int): Array<RegistrationResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
