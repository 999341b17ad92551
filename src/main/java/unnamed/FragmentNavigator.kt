package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import fr.torralio.foundation.navigation.data.DialogRoute
import fr.torralio.foundation.navigation.data.FragmentRoute
import java.lang.ref.WeakReference

/**
 * Runs the fragment transactions of the routes in the activity it is attached to: fragment routes
 * replace the content of the container containerId, dialog routes are shown as DialogFragments.
 */
class FragmentNavigator {

    private var activityRef: WeakReference<FragmentActivity>? = null

    var activity: FragmentActivity?
        get() = activityRef?.get()
        set(value) {
            activityRef = value?.let { WeakReference(it) }
            value?.supportFragmentManager?.let { manager ->
                if (observedManager?.get() !== manager) {
                    observedManager = WeakReference(manager)
                    manager.registerFragmentLifecycleCallbacks(dialogCallbacks, false)
                }
            }
        }

    /**
     * Called with the tag of a dialog that went away while its activity stays (closed by the
     * user or by its own code).
     */
    var onDialogClosed: ((String) -> Unit)? = null

    private var observedManager: WeakReference<FragmentManager>? = null

    private val dialogCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            val host = f.activity
            if (f is DialogFragment && host != null && !host.isChangingConfigurations && !host.isFinishing) {
                f.tag?.let { onDialogClosed?.invoke(it) }
            }
        }
    }

    var containerId: Int = 0

    private val fragmentManager: FragmentManager?
        get() = activity?.takeUnless { it.isFinishing || it.isDestroyed }?.supportFragmentManager

    fun currentFragment(): Fragment? = fragmentManager?.findFragmentById(containerId)

    /**
     * Replaces the container content with the route's fragment. addToBackStack keeps the
     * previous one under it, so that back shows it again.
     */
    fun showFragment(route: FragmentRoute, addToBackStack: Boolean) {
        val manager = fragmentManager ?: return
        val activity = activity ?: return
        val fragment = manager.fragmentFactory.instantiate(activity.classLoader, route.destinationPath)
        fragment.arguments = toBundle(route.typeArguments)
        val transaction = manager.beginTransaction()
        route.fragmentTransition?.let {
            transaction.setCustomAnimations(
                it.enterAnimation,
                it.exitAnimation,
                it.popEnterAnimation,
                it.popExitAnimation
            )
        }
        transaction.replace(containerId, fragment, route.destinationKey)
        if (addToBackStack) {
            transaction.addToBackStack(route.destinationKey)
        }
        transaction.commitAllowingStateLoss()
    }

    fun showDialog(route: DialogRoute) {
        val manager = fragmentManager ?: return
        val activity = activity ?: return
        val dialog = manager.fragmentFactory.instantiate(activity.classLoader, route.destinationPath) as DialogFragment
        dialog.arguments = toBundle(route.typeArguments)
        if (manager.isStateSaved) {
            manager.beginTransaction().add(dialog, route.destinationKey).commitAllowingStateLoss()
        } else {
            dialog.show(manager, route.destinationKey)
        }
    }

    fun dismissDialog(route: DialogRoute) {
        val manager = fragmentManager ?: return
        (manager.findFragmentByTag(route.destinationKey) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    fun popBackStack() {
        fragmentManager?.popBackStack()
    }

    /**
     * Empties the fragment manager: the back stack is dropped and every fragment removed.
     */
    fun reset() {
        val manager = fragmentManager ?: return
        if (manager.backStackEntryCount > 0) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        if (manager.fragments.isNotEmpty()) {
            val transaction = manager.beginTransaction()
            manager.fragments.forEach { transaction.remove(it) }
            transaction.commitNowAllowingStateLoss()
        }
    }

    private fun toBundle(arguments: Map<String, Any?>?): Bundle? =
        arguments?.let { bundleOf(*it.toList().toTypedArray()) }
}
