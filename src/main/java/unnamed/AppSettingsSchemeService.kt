package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.torralio.android.common.webview.UrlOpenMode
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.navigation.NavigationInfo

/**
 * [SettingsSchemeService] over the app navigation controller, the configuration and the consent
 * display.
 */
class AppSettingsSchemeService(
    val navigationController: NavigationController,
    val configurationSource: ConfManager<Configuration>,
    private val cmpManagerSource: () -> AppCmpManager
) : SettingsSchemeService {

    /** The consent display, taken when the consent settings are opened. */
    val cmpManager: AppCmpManager
        get() = cmpManagerSource()

    /** Opens the login screen ([mode] "login") with [source] as the analytics source. */
    fun openAuthentication(source: String?, mode: String) {
        navigationController.openLogin(NavigationInfo(null, source, null), source, false)
    }

    /**
     * Opens [uri] in the in-app browser, or in the app that handles it when it is no web page
     * (a mailto: address opens the mail app); false when there is nothing to open.
     */
    fun openUrl(activity: Activity?, navigationInfo: NavigationInfo?, uri: Uri?): Boolean {
        if (uri == null) return false
        val web = uri.scheme?.lowercase() in setOf("http", "https")
        return navigationController.openUrl(
            uri.toString(),
            activity,
            if (web) UrlOpenMode.WEB_VIEW else UrlOpenMode.EXTERNAL_BROWSER,
            false,
            navigationInfo ?: NavigationInfo(null, null, null)
        )
    }

    /** Closes the settings screen on top: the one below shows again; the last one closes the activity. */
    fun close(activity: AppCompatActivity) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 1) fragmentManager.popBackStack() else activity.finish()
    }

    /** A screen opened from the settings answered with a link ([data]'s URI): the app opens it. */
    fun handleResult(activity: Activity, data: Intent) {
        val uri = data.data ?: return
        navigationController.handleScheme(SchemeEvent(uri, null), activity)
    }

    /** As [handleResult]: the screen that asked was closed first, so the link takes its place. */
    fun handleAlternateResult(activity: Activity, data: Intent) = handleResult(activity, data)
}

/** The settings navigation as the settings activity names it. */
typealias SettingsSchemeNavigator = AppSettingsSchemeService

/** The settings scheme service as the settings screen names it. */
typealias SettingsSchemeServiceImplementation = AppSettingsSchemeService
