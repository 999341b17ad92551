package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.ScreenTransition

/**
 * The links the navigation opens: app-scheme links, web links of the app's site, and links for
 * other apps.
 */
object AppUtils {

    /**
     * The analytics source of the link's event, else the link's own "source" parameter.
     */
    private fun navigationInfoOf(schemeEvent: SchemeEvent): NavigationInfo =
        NavigationInfo(analyticsSource = schemeEvent.originSource?.name ?: schemeEvent.uri.getQueryParameter("source"))

    @JvmStatic
    fun handleDeeplink(
        router: NavigationController,
        schemeEvent: SchemeEvent,
        confManager: ConfManager<Configuration>,
        activity: Activity
    ): Boolean = DeeplinkHandler().handle(router, schemeEvent.uri, navigationInfoOf(schemeEvent), activity)

    /**
     * A link the configuration lists opens its screen; any other web link opens in the browser.
     */
    @JvmStatic
    fun handleUniversalLink(
        router: NavigationController,
        schemeEvent: SchemeEvent,
        schemeHolder: SchemeHolder,
        confManager: ConfManager<Configuration>,
        deeplinkHandler: DeeplinkHandler,
        universalLinkHandler: UniversalLinkHandler,
        activity: Activity
    ): Boolean {
        val links = confManager.getConf().application?.universalLinks
        if (universalLinkHandler.handle(router, schemeEvent.uri, links, navigationInfoOf(schemeEvent))) {
            return true
        }
        return openUriInExternalApp(router, activity, schemeEvent.uri)
    }

    /**
     * False when no app on the device opens [uri].
     */
    @JvmStatic
    fun openUriInExternalApp(router: NavigationController, activity: Activity, uri: Uri): Boolean =
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }

    /** The system's version ("15"), read when asked: the JSON adapters' names load this object. */
    val osVersion: String
        get() = DeviceInfo.osVersion

    /** Whether the app [packageName] is installed on the device. */
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** The bottom-sheet transition of the navigation's screens (NavigationTransitions). */
    fun createBottomSheetTransition(navigationController: NavigationController): ScreenTransition =
        unnamed.createBottomSheetTransition(navigationController)

    /** The slide-from-the-right transition of the navigation's screens (NavigationTransitions). */
    fun createSlideRightTransition(navigationController: NavigationController): ScreenTransition =
        unnamed.createSlideRightTransition(navigationController)
}
