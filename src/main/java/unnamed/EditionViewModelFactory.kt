package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager

/**
 * Builds the loading screen's EditionViewModel from the twelve values LoadingScreenFragment takes
 * from the application component, handed on in the same order. The repository (the eleventh)
 * is the one the view model's edition selection is built on.
 */
class EditionViewModelFactory(
    private val userInfoService: UserInfoService,
    private val connectivityChecker: ConnectivityChecker,
    private val confManager: ConfManager<Configuration>,
    private val editionNavigator: EditionNavigator,
    private val editionCache: EditionCache,
    private val editionDownloader: EditionDownloader,
    private val storage: Storage,
    private val analytics: AnalyticsTracker,
    private val selections: Cache,
    private val subscriptionManager: SubscriptionManager,
    private val editionRepository: EditionRepository,
    private val debugService: DebugService,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return EditionViewModel(
            userInfoService,
            connectivityChecker,
            confManager,
            editionNavigator,
            editionCache,
            editionDownloader,
            storage,
            analytics,
            selections,
            subscriptionManager,
            EditionSelectionManager(editionRepository, editionDownloader, selections, AppScope.instance),
            debugService
        ) as T
    }
}
