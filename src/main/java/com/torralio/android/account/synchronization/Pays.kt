/*
 * An id and nom pair mapped from JSON that survives a Parcel round trip, with the nullable id
 * encoded behind a presence flag.
 */
package com.torralio.android.account.synchronization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Pays(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("nom") var nom: String? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Pays> {
            override fun createFromParcel(parcel: Parcel): Pays {
                // Reads the flag and, only when it is nonzero, a second int for the id, then the
                // nom string.
                return Pays(parcel.run { if (readInt() != 0) readInt() else null }, parcel.readString())
            }

            override fun newArray(size: Int): Array<Pays?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The inner writeInt(1) runs while the argument is evaluated, so it lands before the id. For
     * example, id 42 writes 1 then 42, while a null id writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id?.run {
                parcel.writeInt(1)
                this
            } ?: 0)
            writeString(nom)
        }
    }
}
