package unnamed

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import fr.torralio.foundation.navigation.data.ActivityRoute
import fr.torralio.foundation.navigation.data.DialogRoute
import fr.torralio.foundation.navigation.data.FragmentRoute
import fr.torralio.foundation.navigation.data.Route
import fr.torralio.foundation.navigation.data.StackRoute
import java.lang.ref.WeakReference

/**
 * Keeps the navigation stack and shows its routes in the activity attached to it (MainActivity
 * attaches itself on create, start and resume). Each fragment route opens a level of the stack;
 * dialog routes are kept on the level they were opened over.
 */
class RouteControllerImpl : RouteController {

    private var activityRef: WeakReference<FragmentActivity>? = null

    var activity: FragmentActivity?
        get() = activityRef?.get()
        set(value) {
            activityRef = value?.let { WeakReference(it) }
        }

    var isActivityAttached: Boolean = false

    val fragmentNavigator = FragmentNavigator().apply {
        // Dialogs closed by the user (outside touch, their own buttons) leave the stack.
        onDialogClosed = { tag ->
            stackRoutes.forEach { stackRoute ->
                stackRoute.routes?.removeAll { it is DialogRoute && it.destinationKey == tag }
            }
        }
    }

    var stackRoutes: ArrayList<StackRoute> = ArrayList()

    var pendingRoute: String? = null
        private set

    override fun navigate(route: Route, clearMode: NavigationClearMode?) {
        when (route) {
            is FragmentRoute -> addFragmentRoute(route, clearMode)
            is DialogRoute -> {
                if (clearMode == NavigationClearMode.CLEAR) {
                    clear()
                }
                addDialogRoute(route)
            }
            is ActivityRoute -> launchActivity(route)
        }
    }

    /**
     * Opens a new level with the fragment of the route. With CLEAR, the stack is emptied first
     * and the route becomes its only level.
     */
    fun addFragmentRoute(route: FragmentRoute, clearMode: NavigationClearMode?) {
        if (clearMode == NavigationClearMode.CLEAR) {
            clear()
        }
        stackRoutes.add(StackRoute(stackRoutes.size, mutableListOf(route)))
        fragmentNavigator.showFragment(route, addToBackStack = stackRoutes.size > 1)
    }

    fun addDialogRoute(route: DialogRoute) {
        val top = stackRoutes.lastOrNull()
        if (top == null) {
            stackRoutes.add(StackRoute(0, mutableListOf(route)))
        } else {
            val routes = top.routes ?: mutableListOf()
            routes.add(route)
            stackRoutes[stackRoutes.size - 1] = top.copy(routes = routes)
        }
        fragmentNavigator.showDialog(route)
    }

    override fun showDialog(route: DialogRoute) {
        addDialogRoute(route)
    }

    override fun launchActivity(route: ActivityRoute) {
        val current = activity ?: return
        val intent = Intent(current, Class.forName(route.activityPath))
        route.typeArguments?.let { intent.putExtras(bundleOf(*it.toList().toTypedArray())) }
        current.startActivity(intent)
        route.activityTransition?.let {
            current.overridePendingTransition(it.enterAnimation, it.exitAnimation)
        }
    }

    override fun setPendingRoute(route: String?) {
        pendingRoute = route
    }

    override fun currentRoute(): Route? {
        return stackRoutes.lastOrNull()?.routes?.lastOrNull()
    }

    /**
     * Back closes the last dialog of the top level, else goes back to the level under it; on
     * the last level the activity is finished.
     */
    override fun onBackPressed() {
        val top = stackRoutes.lastOrNull()
        val lastRoute = top?.routes?.lastOrNull()
        if (lastRoute is DialogRoute) {
            top?.routes?.remove(lastRoute)
            fragmentNavigator.dismissDialog(lastRoute)
            return
        }
        if (stackRoutes.size > 1) {
            stackRoutes.removeAt(stackRoutes.size - 1)
            fragmentNavigator.popBackStack()
            return
        }
        activity?.finish()
    }

    /**
     * Closes every dialog of the top level.
     */
    fun dismissDialogs() {
        val routes = stackRoutes.lastOrNull()?.routes ?: return
        val dialogs = routes.filterIsInstance<DialogRoute>()
        routes.removeAll(dialogs)
        dialogs.forEach { fragmentNavigator.dismissDialog(it) }
    }

    /**
     * Empties the stack and the fragments of the attached activity.
     */
    fun clear() {
        stackRoutes.flatMap { it.routes.orEmpty() }.filterIsInstance<DialogRoute>()
            .forEach { fragmentNavigator.dismissDialog(it) }
        stackRoutes = ArrayList()
        fragmentNavigator.reset()
    }
}
