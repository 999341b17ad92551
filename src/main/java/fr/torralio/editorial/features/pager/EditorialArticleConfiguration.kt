/*
 * Holds an enabled flag and an ordered list of pager elements, and moves them across a Parcel.
 * writeToParcel writes the flag as an int, then the element count, then each element. CREATOR
 * reads the same fields in the same order, so changing one side means changing the other.
 */
package fr.torralio.editorial.features.pager

import android.os.Parcel
import android.os.Parcelable
import fr.torralio.editorial.PagerElement

class EditorialArticleConfiguration(
    val enabled: Boolean = false,
    override val elements: ArrayList<PagerElement> = arrayListOf(),
) : EditorialConfiguration() {

    /**
     * These are fixed for every instance, whatever the constructor receives, and they are not
     * written to the Parcel.
     */
    override val isCustomizable: Boolean = false
    override val pagerId: String? = null

    fun isEnabled(): Boolean = enabled

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<fr.torralio.editorial.features.pager.EditorialArticleConfiguration> =
            object : Parcelable.Creator<fr.torralio.editorial.features.pager.EditorialArticleConfiguration> {
                override fun createFromParcel(parcel: Parcel) =
                    fr.torralio.editorial.features.pager.EditorialArticleConfiguration(parcel.readInt() != 0, arrayListOf<PagerElement?>().apply {
                        // Reads the count written by writeToParcel, then that many elements. For
                        // enabled true with two elements, the Parcel holds 1, 2, then the two
                        // elements.
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable(EditorialArticleConfiguration::class.java.classLoader))
                        }
                    } as ArrayList<PagerElement>)

                override fun newArray(size: Int): Array<fr.torralio.editorial.features.pager.EditorialArticleConfiguration?> {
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

    override fun describeContents(): Int {
        return 0
    }

}
