package com.torralio.morning.selection.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.squareup.moshi.JsonClass
import unnamed.ParcelCreatorFactory

/**
 * A selection the reader left before its end: the ids of the articles kept so far and the index
 * of the card they stopped at.
 */
@JsonClass(generateAdapter = true)
data class PartialSelection(
    @JvmField @param:JsonProperty("keptIds") val keptIds: Set<String>?,
    @JvmField @param:JsonProperty("currentIndex") val currentIndex: Int,
) : Parcelable {

    // The classic screens' names of the kept ids and of the card index (not in the stored JSON).
    @get:JsonIgnore
    val keptIdsList: Set<String>?
        get() = keptIds

    @get:JsonIgnore
    val currentPosition: Int
        get() = currentIndex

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
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PartialSelection> =
            ParcelCreatorFactory(28) as Parcelable.Creator<PartialSelection>
    }
}
