/*
 * Holds the settings menu view model's inputs until create is called, and then builds the model
 * from them in one step.
 */
package unnamed

import fr.torralio.foundation.visibility.AppVisibilityHelper
import fr.torralio.settings.features.settings.di.SettingsFragmentModule
import fr.torralio.settings.settings.presentation.SettingsMenuViewModel

/**
 * What the settings menu view model is built from; [create] builds it for the module's screen.
 */
class SettingsMenuDependencies(
    val dispatcher: DispatcherProvider,
    val userSessionService: UserSessionService,
    val userAuthService: UserAuthService,
    val accountStore: AccountStore,
    val dataSource: SettingsMenuDataSource,
    val userSettingsService: UserSettingsService,
    val settingsConfiguration: SettingsConfiguration,
    val taskRunner: VisibilityTrackerHandler,
    val analyticsTracker: AnalyticsTracker,
    val appLaunchInfoHelper: AppLaunchInfoHelper,
    val appVisibilityHelper: AppVisibilityHelper,
    val module: SettingsFragmentModule
) {
    /**
     * Each call builds a new model, and the fragment it receives is the one the module holds at
     * the time of the call. ViewModelFactory calls this whenever its provider needs a model.
     */
    fun create(): SettingsMenuViewModel = SettingsMenuViewModel(
        dispatcher,
        userSessionService,
        userAuthService,
        dataSource,
        userSettingsService,
        settingsConfiguration,
        taskRunner,
        analyticsTracker,
        appLaunchInfoHelper,
        appVisibilityHelper,
        module.fragment
    )
}
