package fr.torralio.settings.settings

import android.os.Parcel
import android.os.Parcelable
import unnamed.MenuTarget

/**
 * Model class for the current ViewState
 * @property status the [MenuTarget] needed to show the necessary screen
 * @property source source of the current ViewState (see [ViewSource])
 * @property isAlreadyTaggedWithSource boolean to check if we already tag analytics with source information
 */
class ViewState(
    var status: MenuTarget,
    val source: ViewSource = ViewSource(),
    val isAlreadyTaggedWithSource: Boolean = false,
    var isAlreadyTagged: Boolean = false,
    val parameters: Parameters? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        // The source is written inline without a class header, so it is read back through
        // ViewSource.CREATOR directly rather than readParcelable.
        source.writeToParcel(parcel, flags)
        // Booleans are written as ints, and any nonzero value reads back as true.
        parcel.writeInt(if (isAlreadyTaggedWithSource) 1 else 0)
        parcel.writeInt(if (isAlreadyTagged) 1 else 0)
        // writeParcelable records the concrete Parameters subclass, so its own CREATOR is used on
        // read. Null is allowed.
        parcel.writeParcelable(parameters, flags)
    }

    companion object CREATOR : Parcelable.Creator<ViewState> {
        override fun createFromParcel(parcel: Parcel): ViewState {
            return ViewState(
                MenuTarget.valueOf(parcel.readString()!!),
                ViewSource.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(ViewState::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ViewState?> {
            return arrayOfNulls(size)
        }
    }
}
