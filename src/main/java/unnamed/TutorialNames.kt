package unnamed

import android.content.SharedPreferences
import com.batch.android.Batch
import com.torralio.morning.refonte.application.services.AppWorkflowManagerImpl
import fr.torralio.foundation.navigation.data.Route
import javax.inject.Provider

/*
 * The tutorial's names (TutorialFragment and the startup rules that open it) for the classes and
 * values that do their jobs under other names.
 */

/** The tutorial close button's accessibility (kind 17: announced as a button). */
typealias ViewDelegate = ToolbarTitleAccessibilityDelegate

/** The graph the tutorial's dependencies come from, as the tutorial asks for it. */
fun AppComponent.articleSession(): AppComponent = this

/** The tutorial's name for the graph its dependencies were injected from (BaseFragment's). */
var TutorialFragment.articleSession: AppComponent
    get() = fragmentDependencies
    set(value) {
        fragmentDependencies = value
    }

/** The app's preferences (under the "fr.torralio.app" prefix), where the tutorial is marked as shown. */
fun AppComponent.preferencesStore(): PreferencesStore = DefaultStorageService(deviceStorage.get() as SharedPreferences)

/** The app's navigation controller, as the tutorial asks for it. */
val AppComponent.sessionHolderProvider: Provider<NavigationController>
    get() = Provider { navigatorProvider.get() as NavigationController }

/** The tutorial's close button reads the fragment's navigation controller under this name. */
val TutorialFragment.navigationController: NavigationController
    get() = sessionHolder

/** The tutorial's close button marks the tutorial as shown in the fragment's preferences. */
val TutorialFragment.defaultStorageService: DefaultStorageService
    get() = preferencesStore as DefaultStorageService

/**
 * The one-time skip of the startup rules (the app was opened from a push, a deeplink or a
 * universal link).
 */
var AppWorkflowManagerImpl.skipTutorial: Boolean
    get() = isOpenSincePushAndDeeplinkAndUniversalLink
    set(value) {
        isOpenSincePushAndDeeplinkAndUniversalLink = value
    }

/** The route controller the navigation controller shows its screens with. */
val NavigationController.router: RouteController
    get() = (this as EditorialRouter).navigator

/** Shows [route] with [router]. */
object RouteNavigator {
    @JvmStatic
    fun navigate(router: RouteController, route: Route, clearMode: NavigationClearMode?) {
        router.navigate(route, clearMode)
    }
}

/** Whether in-app campaigns wait to be shown (the SDK holds them back until the app shows them). */
val PushManager.isCampaignsActive: Boolean
    get() = Batch.Messaging.hasPendingMessage()

/**
 * Shows the in-app message the messaging SDK holds back, in the activity the navigation shows its
 * routes in (none while no activity is attached).
 */
fun NavigationController.handleNotification() {
    val activity = ((this as ExternalNavigator).lifecycleTracker as RouteControllerImpl).activity ?: return
    AppComponentProvider.get().messagingHelperProvider.get().showPendingMessage(activity)
}
