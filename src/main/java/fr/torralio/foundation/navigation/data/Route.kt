package fr.torralio.foundation.navigation.data

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelableCreator

/**
 * A destination of the navigation. type is the route kind ("FragmentRoute", "DialogRoute",
 * "ActivityRoute"), destinationKey names the destination (and tags its fragment). typeArguments
 * are the screen's arguments; a screen may store its saved state in them, so that it gets it back
 * when the route is shown again after the activity is recreated.
 */
open class Route(
    open val type: String,
    open val destinationKey: String,
    open var typeArguments: Map<String, Any?>?
) : Parcelable {

    /** The screen's arguments under the name the pager reads and writes them. */
    var parameters: Map<String, Any?>?
        get() = typeArguments
        set(value) { typeArguments = value }

    /**
     * type, destinationKey, then typeArguments as 0 (null) or 1, size and key/value pairs:
     * the order ParcelableCreator reads them in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(type)
        writeString(destinationKey)
        val arguments = typeArguments
        if (arguments == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(arguments.size)
            for ((key, value) in arguments) {
                writeString(key)
                writeValue(value)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Route> = ParcelableCreator(23) as Parcelable.Creator<Route>
    }
}
