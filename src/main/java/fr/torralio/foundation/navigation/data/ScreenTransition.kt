/*
 * Holds a route's four animation resource ids, parcelable so it travels inside the route.
 */
package fr.torralio.foundation.navigation.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Animation resources of a screen change, in FragmentTransaction.setCustomAnimations order.
 */
@Parcelize
data class ScreenTransition(
    val enterAnimation: Int,
    val exitAnimation: Int,
    val popEnterAnimation: Int,
    val popExitAnimation: Int
) : Parcelable {

    companion object {
        /**
         * Returns an equal, separate instance; all four fields are plain Ints.
         */
        fun copyOf(transition: ScreenTransition): ScreenTransition = transition.copy()
    }
}
