package unnamed

import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What MainActivity hands its [LaunchViewModel] when it creates it in its own store: the app's
 * visibility, the consent, the user, the configuration and editions, the subscription and the
 * sign-in state, the dispatcher of the work, the edition downloads, the [StartupChecker] and the
 * crash reporter. The loading screen itself runs on the EditionViewModel of LoadingScreenFragment.
 */
class LaunchScreenInteractor(
    val appVisibilityManager: Any?,
    val consentManager: CmpService,
    val userInfoService: UserInfoService,
    val confManager: ConfManager<Configuration>,
    val editionRepository: EditionRepository,
    val subscriptionService: Any?,
    val authStateManager: AuthStateManager,
    val defaultDispatcher: CoroutineDispatcher,
    val downloadManager: EditionFileManager,
    val editionDownloader: EditionDownloader,
    val startupChecker: StartupChecker,
    val crashReporter: CrashlyticsLogger
)
