package fr.torralio.foundation.navigation.data

import android.os.Parcelable

/**
 * A destination of the navigation. type is the route kind ("FragmentRoute", "DialogRoute",
 * "ActivityRoute"), destinationKey names the destination (and tags its fragment).
 */
sealed class Route : Parcelable {
    abstract val type: String
    abstract val destinationKey: String
    abstract val typeArguments: Map<String, Any?>?
}
