/*
 * Describes one modal action and flattens it into a parcel as text, type name, url, then the
 * optional click event. Modal writes each of its actions through this method, so
 * ModalActionCreator must read the fields in exactly this order.
 */
package fr.torralio.editorial.modal.data

import android.os.Parcel
import android.os.Parcelable

data class ModalAction(
    val text: String?,
    val type: ModalActionType,
    val url: String?,
    val clickEvent: Map<String, Any>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(text)
            // Stored as the enum name, which ModalActionCreator turns back into a constant with
            // valueOf.
            writeString(type.name)
            writeString(url)
            val event = clickEvent
            if (event == null) {
                writeInt(0)
            } else {
                // Presence flag, then size, then key/value pairs
                writeInt(1)
                writeInt(event.size)
                for ((key, value) in event) {
                    writeString(key)
                    writeValue(value)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object ModalActionCompanion {
        @JvmField val CREATOR: Parcelable.Creator<ModalAction> = ModalActionCreator()
    }
}
