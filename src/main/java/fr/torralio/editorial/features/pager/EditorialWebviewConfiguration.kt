/*
 * Serializes an enabled flag and an ordered PagerElement list into a Parcel and rebuilds it
 * through CREATOR. It uses the same layout as the rubric configuration: the flag as an int, the
 * element count, then each element. Passes false and false to EditorialConfiguration.
 */
package fr.torralio.editorial.features.pager

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.editorial.PagerElement

class EditorialWebviewConfiguration(
    val enabled: Boolean = false,
    override val elements: ArrayList<PagerElement> = arrayListOf(),
) : EditorialConfiguration(false, false) {

    fun isEnabled(): Boolean = enabled

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorialWebviewConfiguration> =
            object : Parcelable.Creator<EditorialWebviewConfiguration> {
                override fun createFromParcel(parcel: Parcel) =
                    EditorialWebviewConfiguration(parcel.readInt() != 0, arrayListOf<PagerElement?>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable(EditorialWebviewConfiguration::class.java.classLoader))
                        }
                    } as ArrayList<PagerElement>)

                // Lets the Parcelable framework allocate arrays of this type; every slot starts
                // null.
                override fun newArray(size: Int): Array<EditorialWebviewConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeInt(elements.size)
        elements.forEach {
            parcel.writeParcelable(it, parcelableFlags)
        }
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
