package unnamed

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.torralio.morning.refonte.configuration.model.other.DeeplinksConfiguration
import com.torralio.morning.refonte.configuration.model.other.SubscriptionConfiguration
import fr.torralio.foundation.navigation.NavigationInfo

/** The settings menu's view model factory (kind 21): the model comes from its dependencies. */
fun ViewModelFactory(kind: Int, dependencies: SettingsMenuDependencies): ViewModelProvider.Factory =
    fr.torralio.settings.notification.di.ViewModelFactory { dependencies.create() }

val SubscriptionConfiguration.deeplinksConfiguration: DeeplinksConfiguration? get() = deeplinks

/** The subscription page's link. */
val DeeplinksConfiguration.subscription: String? get() = url

/** Without an activity nothing opens. */
fun NavigationControllerImpl.showSubscription(currentActivity: Activity?, navigationInfo: NavigationInfo, source: String?, withTemporaryClear: Boolean) {
    openSubscriptionDeeplink(currentActivity ?: return, navigationInfo, source, withTemporaryClear)
}

fun NavigationControllerImpl.showNotificationSettings(currentActivity: Activity?): Boolean =
    openNotificationSettings(currentActivity)

fun NavigationControllerImpl.showChangePassword(navigationInfo: NavigationInfo, withTemporaryClear: Boolean) =
    openChangePassword(navigationInfo, withTemporaryClear)

/** The login and sign-up screen, on the tab [source] names. */
fun NavigationControllerImpl.showAuthentication(navigationInfo: NavigationInfo, source: String?, withTemporaryClear: Boolean) =
    openSignUp(navigationInfo, source, withTemporaryClear)
