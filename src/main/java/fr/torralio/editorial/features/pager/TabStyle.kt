/*
 * Holds the colors, sizes and paddings of a tab strip and writes them to a Parcel, with each
 * nullable field preceded by a presence flag so null and a value stay distinct.
 */
package fr.torralio.editorial.features.pager

import android.os.Parcel
import android.os.Parcelable

class TabStyle(
    val backgroundColor: Int,
    val textSize: Float?,
    val textColor: Int?,
    val indicatorHeight: Int,
    val indicatorColor: Int,
    val paddingStart: Int?,
    val paddingEnd: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(backgroundColor)
        val textSize = textSize
        // Null writes only 0; a value writes 1 and then itself, so textSize 14f gives 1 then 14.0,
        // while null gives just 0.
        if (textSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(textSize)
        }
        val textColor = textColor
        if (textColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(textColor)
        }
        parcel.writeInt(indicatorHeight)
        parcel.writeInt(indicatorColor)
        val paddingStart = paddingStart
        if (paddingStart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paddingStart)
        }
        val paddingEnd = paddingEnd
        if (paddingEnd == null) {
            parcel.writeInt(0)
            // This is the last field, so returning here skips nothing.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(paddingEnd)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabStyle> = TabStyleCreator()
    }
}
