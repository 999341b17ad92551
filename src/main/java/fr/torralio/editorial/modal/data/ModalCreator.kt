/*
 * Rebuilds a Modal from a parcel in the order Modal.writeToParcel wrote it: style name, title,
 * text, action count, each action, then the optional visibility event. Actions are read by
 * delegating to ModalAction.CREATOR, which consumes only that action's fields and leaves the
 * parcel at the next value.
 */
package fr.torralio.editorial.modal.data

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import java.util.LinkedHashMap

class ModalCreator : Parcelable.Creator<Modal> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): Modal {
        val style = ModalStyle.valueOf(parcel.readString()!!)
        val title = parcel.readString()!!
        val text = parcel.readString()
        val actionCount = parcel.readInt()
        val actions = ArrayList<ModalAction>(actionCount)
        var index = 0
        // A count of 0 skips the loop and yields an empty list.
        while (index != actionCount) {
            actions.add(ModalAction.CREATOR.createFromParcel(parcel))
            index++
        }
        val visibilityEvent: LinkedHashMap<String?, Any?>? = if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val map = LinkedHashMap<String?, Any?>(size)
            var i = 0
            while (i != size) {
                val key = parcel.readString()
                map[key] = parcel.readValue(Modal::class.java.classLoader)
                i++
            }
            map
        }
        return Modal(style, title, text, actions, visibilityEvent as Map<String, Any>?)
    }

    override fun newArray(size: Int): Array<Modal?> = arrayOfNulls(size)
}
