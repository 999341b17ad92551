package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Reading of a list written element after element: one element per call.
 */
object ParcelHelpers {

    /**
     * Reads one element with [creator], adds it to [list] and returns [index] + [step], the index
     * of the next element.
     */
    @JvmStatic
    fun <T> addFromParcel(creator: Parcelable.Creator<*>, parcel: Parcel, list: MutableList<T>, index: Int, step: Int): Int {
        @Suppress("UNCHECKED_CAST")
        list.add(creator.createFromParcel(parcel) as T)
        return index + step
    }
}
