package fr.torralio.settings.settings

import android.os.Parcel
import android.os.Parcelable
import unnamed.ViewSourceType

/**
 * Model class for the source of the **ViewState**
 * @property source indicate how the user came to this ViewState (see [ViewSourceType])
 * @property externalSource optional external source
 */
class ViewSource(
    var source: ViewSourceType = ViewSourceType.SETTINGS,
    val externalSource: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The source is stored by its enum name, so renaming a ViewSourceType constant makes
        // valueOf throw for a parcel saved before the rename.
        parcel.writeString(source.name)
        parcel.writeString(externalSource)
    }

    companion object CREATOR : Parcelable.Creator<ViewSource> {
        override fun createFromParcel(parcel: Parcel): ViewSource {
            // Fields are read in write order: the source name first, then the nullable
            // externalSource.
            return ViewSource(ViewSourceType.valueOf(parcel.readString()!!), parcel.readString())
        }

        override fun newArray(size: Int): Array<ViewSource?> {
            return arrayOfNulls(size)
        }
    }
}
