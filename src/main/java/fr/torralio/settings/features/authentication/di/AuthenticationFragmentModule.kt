package fr.torralio.settings.features.authentication.di

import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.settings.settings.ViewState
import unnamed.AppComponentProvider
import unnamed.AuthenticationSettingsFragment
import unnamed.AuthenticationViewModel
import unnamed.NavigationController
import unnamed.UserInfoService

/**
 * Builds the authentication screen's view model from the settings graph; the account services
 * (user.urls.*) come from the application graph, with its session cookie.
 */
class AuthenticationFragmentModule(
    private val fragment: AuthenticationSettingsFragment,
    private val viewState: ViewState
) {
    fun authenticationViewModel(
        settingsCallbacks: Any?,
        configuration: ConfManager<Configuration>,
        modalRouter: Any?,
        userInfoService: UserInfoService,
        myElementsDataProvider: Any?,
        debugService: Any?,
        analyticsTracker: Any?,
        navigationManager: NavigationController,
        appVisibilityHelper: Any?
    ): AuthenticationViewModel = AuthenticationViewModel(
        viewState,
        configuration,
        userInfoService,
        navigationManager,
        AppComponentProvider.component().userAPINetworkService(),
        fragment.additionalInfo
    )
}
