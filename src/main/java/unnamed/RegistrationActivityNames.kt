package unnamed

import com.torralio.android.account.analytics.LMDAccountProperties
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.events.Page

/*
 * The names under which the classic sign-up screen (RegistrationActivity) sends its screen event.
 */

/** The screen's width and the sources it was opened from. */
fun DisplayParams(widthPixels: Int, navSource: String?, navSourceExternal: String?) =
    LMDAccountProperties(widthPixels, source = navSource, externalSource = navSourceExternal)

/** A screen shown. */
fun Analytics.track(event: Page) = page(event)

/** A view of the activity by id (the sign-up screen's toolbar). */
class ActivityViewBinder<T : android.view.View>(val activity: android.app.Activity, val id: Int)
