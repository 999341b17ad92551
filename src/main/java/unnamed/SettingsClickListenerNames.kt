package unnamed

import android.net.Uri
import com.torralio.android.account.ui.LibrariesListFragment
import com.torralio.morning.refonte.configuration.model.application.UrlsApplicationConfiguration
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.ScreenTransition

/** The names SettingsClickListener gives the settings' navigation and configuration. */
val AppSettingsSchemeService.navigator: NavigationController
    get() = navigationController

/** Opens [uri] in the in-app browser. */
fun ExternalNavigator.open(uri: Uri, navigationInfo: NavigationInfo, restrictionMode: Boolean) =
    openCustomBrowser(uri, navigationInfo, restrictionMode)

/** The route controller the navigator shows its screens with. */
val ExternalNavigator.routeNavigator: RouteController
    get() = lifecycleTracker

object NavigatorTransitions {
    fun fadeInTransition(navigationController: NavigationController): ScreenTransition =
        createFadeInTransition(navigationController)
}

/** The open source licences screen. */
typealias LicensesFragment = LibrariesListFragment

/** The contact page for personal data. */
val UrlsApplicationConfiguration.contact: String?
    get() = personalDataContact

/** The sales conditions page. */
val UrlsApplicationConfiguration.terms: String?
    get() = salesConditions
