package unnamed

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import fr.torralio.foundation.navigation.data.DialogRoute

/**
 * The app's navigator: the navigation controller that opens the screens, and the route
 * controller that shows their routes. A modal is closed by its key, the tag of its dialog.
 */
class Navigator(
    val navigationController: NavigationController,
    val routeController: RouteController,
) {

    fun openModal(route: DialogRoute) {
        routeController.showDialog(route)
    }

    fun closeModal(activity: Activity?, key: String) {
        val manager = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        (manager.findFragmentByTag(key) as? DialogFragment)?.dismissAllowingStateLoss()
    }
}
