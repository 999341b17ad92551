package fr.torralio.editorial.modal.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The Modal to display
 *
 * @property style Style of the modal.
 * @property title Modal title
 * @property text Modal description
 * @property actions Actions of the modal.
 * @property visibilityEvent Optional event data attached to the modal display.
 */
data class Modal(
    val style: ModalStyle,
    val title: String,
    val text: String?,
    val actions: List<ModalAction>,
    val visibilityEvent: Map<String, Any>?
) : Parcelable {

    /**
     * Field order is the format ModalCreator reads back: style name, title, text, action count,
     * each action, then the event.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Style travels by enum name and is restored with valueOf.
            writeString(style.name)
            writeString(title)
            writeString(text)
            writeInt(actions.size)
            for (action in actions) {
                action.writeToParcel(this, flags)
            }
            val event = visibilityEvent
            if (event == null) {
                // Zero marks a null map, so an empty map stays distinct: it writes 1 then size 0.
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

    companion object ModalCompanion {
        @JvmField val CREATOR: Parcelable.Creator<Modal> = ModalCreator()
    }
}
