package unnamed

import android.app.Activity
import android.net.Uri
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * Opens the screen an app-scheme link names by its host (scheme://host?source=...). The selection screen hands in its
 * link configuration and edition provider; the hosts handled here need neither.
 */
class DeeplinkHandler @JvmOverloads constructor(linkConfiguration: ConfManager<*>? = null, editionProvider: EditionRepository? = null) {

    /**
     * False when the host names no screen of the app.
     */
    fun handle(router: NavigationController, uri: Uri, navigationInfo: NavigationInfo, activity: Activity): Boolean {
        when (uri.host?.lowercase()) {
            "subscription" -> router.openSubscriptionDeeplink(activity, navigationInfo, null, false)
            "login" -> router.openLogin(navigationInfo, uri.getQueryParameter("source"), false)
            "settings" -> router.openSettings(navigationInfo)
            "app_notification_settings" -> return router.openNotificationSettings(activity)
            else -> return false
        }
        return true
    }
}
