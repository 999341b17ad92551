/*
 * Builds the authentication screen's view model. It combines the view state and fragment captured
 * at construction with the services passed to authenticationViewModel, plus the configuration
 * manager and user network service fetched from the application component on each call.
 */
package fr.torralio.settings.features.authentication.di

import fr.torralio.settings.settings.ViewState
import unnamed.AnalyticsTracker
import unnamed.AppComponentProvider
import unnamed.authRepository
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
    /**
     * The tracker must be an AnalyticsTracker or the cast throws. The fragment's additionalInfo is
     * read when this runs, so it must already be set.
     */
    fun authenticationViewModel(
        settingsCallbacks: Any?,
        configuration: Any?,
        modalRouter: Any?,
        userInfoService: UserInfoService,
        myElementsDataProvider: Any?,
        debugService: Any?,
        analyticsTracker: Any?,
        navigationManager: NavigationController,
        appVisibilityHelper: Any?
    ): AuthenticationViewModel = AuthenticationViewModel(
        viewState,
        AppComponentProvider.component().confManager(),
        userInfoService,
        navigationManager,
        AppComponentProvider.component().userAPINetworkService(),
        fragment.additionalInfo,
        authRepository(),
        analyticsTracker as AnalyticsTracker
    )
}
