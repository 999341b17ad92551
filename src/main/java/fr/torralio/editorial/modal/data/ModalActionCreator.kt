/*
 * Reads a ModalAction back in the order ModalAction.writeToParcel wrote it. The click event is
 * rebuilt as an insertion-ordered map only when its presence flag is non-zero, then cast to the
 * declared map type.
 */
package fr.torralio.editorial.modal.data

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

class ModalActionCreator : Parcelable.Creator<ModalAction> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): ModalAction {
        val text = parcel.readString()
        val type = ModalActionType.valueOf(parcel.readString()!!)
        val url = parcel.readString()
        // Flag 0 means no event; for example, flag 1 followed by size 2 reads two key/value pairs.
        val clickEvent: LinkedHashMap<String?, Any?>? = if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val map = LinkedHashMap<String?, Any?>(size)
            var i = 0
            while (i != size) {
                val key = parcel.readString()
                map[key] = parcel.readValue(ModalAction::class.java.classLoader)
                i++
            }
            map
        }
        return ModalAction(text, type, url, clickEvent as Map<String, Any>?)
    }

    override fun newArray(size: Int): Array<ModalAction?> = arrayOfNulls(size)
}
