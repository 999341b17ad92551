package unnamed

import android.os.Parcel
import android.os.Parcelable

/** The list reading of ParcelCreatorFactory, under the name it calls: one element per call. */
object ParcelListReader {
    @JvmStatic
    fun <T> readItem(creator: Parcelable.Creator<*>, parcel: Parcel, list: MutableList<T>, index: Int, step: Int): Int =
        ParcelHelpers.addFromParcel(creator, parcel, list, index, step)
}
