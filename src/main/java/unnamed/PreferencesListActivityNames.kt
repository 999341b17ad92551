package unnamed

import android.app.Activity
import android.view.View

/*
 * The view binders of the classic preferences list screen (PreferencesListActivity): a view of the activity by id.
 */

/** A view that the activity's layout always holds. */
class ViewBinder<T : View>(val activity: Activity, val id: Int)

/** A view that only some of the activity's layouts hold. */
class OptionalViewBinder<T : View>(val activity: Activity, val id: Int)
