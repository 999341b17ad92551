package unnamed

import androidx.fragment.app.FragmentActivity
import fr.torralio.foundation.navigation.data.ActivityRoute
import fr.torralio.foundation.navigation.data.DialogRoute
import fr.torralio.foundation.navigation.data.Route

/**
 * Shows routes: fragment routes in the host activity's container, dialog routes as dialogs over
 * it and activity routes by intent.
 */
interface RouteController {

    fun navigate(route: Route, clearMode: NavigationClearMode? = null)

    fun showDialog(route: DialogRoute)

    fun launchActivity(route: ActivityRoute)

    /**
     * The key of a destination to show once the current flow is over; null drops it.
     */
    fun setPendingRoute(route: String?)

    fun currentRoute(): Route?

    fun onBackPressed()

    companion object {
        /** Hands the started [activity] to the route controller, which shows routes in it. */
        @JvmStatic
        fun onStart(tracker: RouteController, activity: FragmentActivity) {
            (tracker as RouteControllerImpl).activity = activity
        }

        /** Shows the dialog [route] over the host activity. */
        @JvmStatic
        fun open(tracker: RouteController, route: DialogRoute) {
            tracker.showDialog(route)
        }

        /** Shows [route], the current routes kept (no clear mode). */
        @JvmStatic
        fun navigate(tracker: RouteController, route: Route) {
            tracker.navigate(route)
        }
    }
}

/**
 * The route controller as the navigator and the activities name it.
 */
typealias LifecycleTracker = RouteController
