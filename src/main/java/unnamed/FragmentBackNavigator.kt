package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Back inside an activity that shows one screen fragment: the fragment's own back stack first,
 * then the activity closes.
 */
class FragmentBackNavigator {
    fun navigateBack(activity: Activity, fragment: Fragment) {
        val children = fragment.childFragmentManager
        if (children.backStackEntryCount > 0) {
            children.popBackStack()
        } else {
            activity.finish()
        }
    }
}
