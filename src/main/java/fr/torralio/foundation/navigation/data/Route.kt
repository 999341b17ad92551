package fr.torralio.foundation.navigation.data

import android.os.Parcelable

/**
 * A destination of the navigation. type is the route kind ("FragmentRoute", "DialogRoute",
 * "ActivityRoute"), destinationKey names the destination (and tags its fragment). typeArguments
 * are the screen's arguments; a screen may store its saved state in them, so that it gets it back
 * when the route is shown again after the activity is recreated.
 */
sealed class Route : Parcelable {
    abstract val type: String
    abstract val destinationKey: String
    abstract var typeArguments: Map<String, Any?>?
}
