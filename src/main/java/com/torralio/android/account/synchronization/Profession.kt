/*
 * An id and libelle pair from the API, Parcelable with the same flag-then-id layout as Pays. It
 * adds a check against the API value standing for no profession.
 */
package com.torralio.android.account.synchronization

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Profession(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("libelle") var libelle: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profession?> = object : Parcelable.Creator<Profession?> {
            override fun createFromParcel(parcel: Parcel): Profession? {
                // A flag of 0 means a null id, and no second int is read; otherwise the next int
                // is the id.
                return Profession(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Profession?> {
                return arrayOfNulls(size)
            }
        }

        // Valeur de l'API correspondant à aucune profession
        private const val UNDEFINED_ID = 1
    }

    /**
     * Only an id equal to UNDEFINED_ID returns false, and a null id counts as defined. Example: id
     * 1 gives false, while id 7 or null gives true.
     */
    fun isDefined(): Boolean {
        return this.id == null || this.id != UNDEFINED_ID
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // As in Pays, the nested writeInt(1) precedes the id value, so id 3 writes 1 then 3,
            // and null writes only 0.
            writeInt(
                    id?.run {
                        parcel.writeInt(1)
                        this
                    } ?: 0
            )
            writeString(libelle)
        }
    }

}
