/*
 * Holds an optional light and dark color and carries them through a Parcel by hand.
 */
package fr.torralio.common.element

import android.os.Parcel
import android.os.Parcelable

import unnamed.JsonName

data class ElementColor(
    @JsonName(name = "light")
    val light: Int? = null,
    @JsonName(name = "dark")
    val dark: Int? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each color is written as a presence flag followed by its value. For example, light=5 and
     * dark=null writes 1, 5, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (light == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(light)
        }
        if (dark == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(dark)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ElementColor> {
            // Arguments are evaluated left to right, so the reads follow the write order: flag,
            // then light, then flag, then dark.
            override fun createFromParcel(parcel: Parcel) =
                ElementColor(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )

            override fun newArray(size: Int) = arrayOfNulls<ElementColor?>(size)
        }
    }
}
