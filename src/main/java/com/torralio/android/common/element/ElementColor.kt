/*
 * A parcelable pair of optional light and dark color ints. Each nullable field goes into the
 * parcel as an int flag, 0 for null and 1 for present, followed by the value only when present.
 * The private Parcel constructor, reached through CREATOR, reads the same sequence back.
 */
package com.torralio.android.common.element

import android.os.Parcel
import android.os.Parcelable
import unnamed.FieldName

data class ElementColor(
        @FieldName(name = "light") val lightColor: Int? = null,
        @FieldName(name = "dark") val darkColor: Int? = null
                       ) : Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, so each flag is read just before its value.
     * A color of 0 written with flag 1 comes back as 0, not null.
     */
    private constructor(source: Parcel) : this(if (source.readInt() == 0) null else source.readInt(),
                                       if (source.readInt() != 0) source.readInt() else null)

    override fun describeContents(): Int {
        return 0
        }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (lightColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(lightColor)
            }
        if (darkColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(darkColor)
            }
        }


    override fun toString(): String {
        return "ElementColor(light=$lightColor, dark=$darkColor)"
        }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ElementColor> = ElementColorCreator()

        private class ElementColorCreator : Parcelable.Creator<ElementColor> {

            override fun createFromParcel(source: Parcel): ElementColor {
                return ElementColor(source)
                }

            override fun newArray(size: Int): Array<ElementColor?> {
                return arrayOfNulls(size)
                }
            }
        }
    }
