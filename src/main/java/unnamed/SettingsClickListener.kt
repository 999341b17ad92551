/*
 * Handles clicks on settings rows, choosing the behavior from the integer action given at
 * construction. Actions 0, 1 and 3 read the current application configuration through the fragment
 * and parse its FAQ, contact or terms URL. Action 0 opens that URL through the external navigator,
 * while actions 1 and 3 pass it to the scheme service's openUrl and check the Boolean it returns.
 * Action 2 routes to the licenses fragment inside MainActivity with a fade-in transition. Any
 * other value asks the scheme service's cmpManager to show its settings. Failed opens show a short
 * toast.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.foundation.navigation.data.FragmentRoute
import fr.torralio.foundation.navigation.data.ScreenTransition
import fr.torralio.settings.features.analytics.SettingsSource

class SettingsClickListener(
    val fragment: SettingsFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Each branch casts the fragment's configuration or scheme service to its App
        // implementation, and a ClassCastException is thrown if the fragment holds any other type.
        when (action) {
            0 -> {
                val configuration = (fragment.settingsConfiguration as AppSettingsConfiguration).configurationService.current()
                // The value is null when the application, its urls or the faq entry is missing.
                // Uri.parse does not validate the string, so only a missing value leads to the
                // toast.
                val faqUrl: Uri? = configuration.application?.urls?.faq?.let(Uri::parse)
                if(faqUrl != null) {
                    val schemeService = fragment.settingsSchemeService
                    fragment.activity
                    val navigator = (schemeService as AppSettingsSchemeService).navigator
                    (navigator as ExternalNavigator).open(faqUrl, NavigationInfo(analyticsSource = null), false)
                } else {
                    Toast.makeText(fragment.activity, "Impossible d’ouvrir la page", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            1 -> {
                val configuration = (fragment.settingsConfiguration as AppSettingsConfiguration).configurationService.current()
                // Unlike the FAQ case, a null contact URL is still passed on. The toast depends
                // only on openUrl returning false.
                val contactUrl: Uri? = configuration.application?.urls?.contact?.let(Uri::parse)
                val schemeService = fragment.settingsSchemeService
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                val activity = fragment.requireActivity()
                val opened = (schemeService as AppSettingsSchemeService).openUrl(activity, null, contactUrl)
                if (!opened) {
                    Toast.makeText(fragment.activity, "Impossible d’ouvrir la page", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            2 -> {
                val navigator = (fragment.settingsSchemeService as AppSettingsSchemeService).navigator as ExternalNavigator
                val routeNavigator = navigator.routeNavigator
                // The fade-in transition is taken from the same navigator whose routeNavigator
                // performs the navigation.
                val transition: ScreenTransition = NavigatorTransitions.fadeInTransition(navigator)
                // The route names MainActivity as the host and LicensesFragment as the
                // destination, tagged LICENSES, and carries the fade transition.
                RouteNavigator.navigate(
                    routeNavigator,
                    FragmentRoute(
                        MainActivity::class.java.name,
                        LicensesFragment::class.java.name,
                        "FragmentRoute",
                        "LICENSES",
                        false,
                        null,
                        null,
                        transition
                    ),
                    null
                )
            }
            // Same flow as action 1, using the terms URL instead of the contact URL.
            3 -> {
                val configuration = (fragment.settingsConfiguration as AppSettingsConfiguration).configurationService.current()
                val termsUrl: Uri? = configuration.application?.urls?.terms?.let(Uri::parse)
                val schemeService = fragment.settingsSchemeService
                val activity = fragment.requireActivity()
                val opened = (schemeService as AppSettingsSchemeService).openUrl(activity, null, termsUrl)
                if (!opened) {
                    Toast.makeText(fragment.activity, "Impossible d’ouvrir la page", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            else -> {
                val schemeService = fragment.settingsSchemeService
                val activity: FragmentActivity? = fragment.requireActivity()
                // Despite its name, this variable holds the scheme service. Its cmpManager is cast
                // to AppCmpManager and is shown with SettingsSource as the analytics source.
                val cmpManager = schemeService as AppSettingsSchemeService
                if (activity != null) {
                    (cmpManager.cmpManager as AppCmpManager).showSettings(activity, SettingsSource)
                }
            }
        }
    }
}
