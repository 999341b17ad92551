package unnamed

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.torralio.morning.refonte.feature.elementslist.ui.FunctionObserver
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo

/*
 * KioskFragment's names for the classes and calls that do their jobs under other names.
 */

/** The graph the kiosk's dependencies come from, as the kiosk asks for it. */
fun AppComponent.baseDependency(): AppComponent = this

/** The kiosk's name for the graph its dependencies were injected from (BaseFragment's). */
var KioskFragment.baseDependency: AppComponent
    get() = fragmentDependencies
    set(value) {
        fragmentDependencies = value
    }

/** The kiosk's list decoration reads the fragment through its callback (kind 1). */
typealias AppContext = KioskCallback

/**
 * Makes the kiosk's view model (kind 8) from the values KioskFragment took from the component.
 */
class ViewModelInitializer(
    val downloadManager: EditionDownloader,
    val editionRepository: EditionRepository,
    val fileManager: EditionFileManager,
    val confManager: ConfManager<Configuration>,
    val kind: Int
) : () -> ViewModel {
    override fun invoke(): ViewModel = KioskViewModel(downloadManager, editionRepository, fileManager, confManager)
}

/** The view model factory over the kiosk's initializer (kind 14): the store asks it once. */
fun ViewModelFactory(kind: Int, initializer: ViewModelInitializer): ViewModelFactory = ViewModelFactory { initializer() }

/** Closes the route shown on top (the kiosk's up button). */
fun NavigationController.goBack() {
    (this as ExternalNavigator).close()
}

/**
 * The kiosk's callbacks. Kind 1 holds the kiosk fragment for its list's divider decoration. Kind 2
 * hears the download of an edition the reader picked (its target is the kiosk's view model): once
 * the edition is on disk it becomes the current edition and the kiosk opens it; a failed download
 * is reported to the kiosk.
 */
class KioskCallback(val kind: Int, val target: Any) : Downloadable {

    val kioskFragment: Any
        get() = target

    override fun onSuccess(url: String) {
        val viewModel = target as KioskViewModel
        // The download reports its url: the edition is the listed one stored under it.
        val edition = viewModel.editionRepository.editions.firstOrNull { viewModel.fileManager.getEditionUrl(it) == url } ?: return
        viewModel.editionRepository.select(edition)
        viewModel.openEditionUiState.value = OpenEditionUiState.NavigateToEdition(edition)
    }

    override fun onError(url: String) {
        (target as KioskViewModel).openEditionUiState.value = OpenEditionUiState.ErrorOpeningEdition
    }
}

/** The kiosk's selected-edition update: the picked edition replaces the one selected before. */
class EditionSelected(val edition: Edition) : (Edition?) -> Edition? {
    override fun invoke(previous: Edition?): Edition? = edition
}

/** The kiosk's state handlers: 0 the edition list, 1 the opening of an edition. */
typealias KioskObserver = EditionsStateHandler

/** A view's observer over a state handler (the kiosk's kind 1): each value goes to the handler. */
fun ObserverWrapper(handler: (Any?) -> Any?, kind: Int): Observer<Any?> = FunctionObserver { handler(it) }

/** The kiosk list's callbacks: an edition was tapped, the subscription header's button was. */
interface ToolbarActionHandler : EditionListItemCallback, KioskSubscriptionHeaderCallback

typealias AccessibilityDelegate = ToolbarTitleAccessibilityDelegate

object DeviceTypeResolver {
    /** The card size of the device. */
    fun resolve(context: Context): CardSize = context.getCardSize()
}

/** The user's informations. */
val UserInfoService.userInfos: UserInfo
    get() = userInfo

/** The source's name, as the navigation tells it. */
val AnalyticsSource.origin: String
    get() = name

/** The account screen (the settings). */
fun NavigationController.openAccount(navigationInfo: NavigationInfo) = openSettings(navigationInfo)
