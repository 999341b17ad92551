package com.torralio.morning.selection.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A selection the reader left before its end: the ids of the articles kept so far and the index
 * of the card they stopped at.
 */
data class PartialSelection(
    @JvmField val keptIds: Set<String>?,
    @JvmField val currentIndex: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (keptIds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(keptIds.size)
            for (id in keptIds) parcel.writeString(id)
        }
        parcel.writeInt(currentIndex)
    }

    companion object {
        /** Reads the values in the order writeToParcel wrote them. */
        @JvmField
        val CREATOR: Parcelable.Creator<PartialSelection> = object : Parcelable.Creator<PartialSelection> {
            override fun createFromParcel(parcel: Parcel): PartialSelection {
                val keptIds = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    LinkedHashSet<String>(size).apply { repeat(size) { add(parcel.readString()!!) } }
                } else null
                return PartialSelection(keptIds, parcel.readInt())
            }

            override fun newArray(size: Int): Array<PartialSelection?> = arrayOfNulls(size)
        }
    }
}
