package unnamed

import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * Base of the screens shown as fragment routes: dependencies are injected when the fragment is
 * attached, and the route's NavigationInfo is read from the arguments.
 */
abstract class BaseFragment : Fragment() {

    /** The graph the fragment's dependencies were injected from. */
    lateinit var fragmentDependencies: AppComponent

    open fun injectDependencies() {
        inject()
    }

    /** The injection under the name SelectionFragment overrides. */
    open fun inject() {
    }

    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
    }

    fun getNavigationInfo(): NavigationInfo? {
        val arguments = arguments ?: return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(NAVIGATION_INFO_KEY, NavigationInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable(NAVIGATION_INFO_KEY)
        }
    }

    companion object {
        const val NAVIGATION_INFO_KEY = "lmd_navigation_controller_arg_navigation_info"
    }
}
