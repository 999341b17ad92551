/*
 * Builds, for Dagger, an AuthenticationActionViewModel held by the given fragment, combining the
 * constructor values with injected dependencies. The ViewModel is obtained through
 * ViewModelProvider, so the fragment's ViewModelStore decides whether a new instance is created.
 */
package fr.torralio.editorial.features.auth.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.AuthenticationActionViewModel
import unnamed.LmdEditorialAuthenticationWallConfiguration

@Module
class AuthenticationActionBottomSheetDialogModule(
    private val analyticsData: Map<String, Any>?,
    private val authenticationWallConfigurationName: String,
    private val fragment: Fragment
) {
    @Provides
    fun provideAuthenticationActionViewModel(
        lmdEditorialAuthenticationWallConfiguration: LmdEditorialAuthenticationWallConfiguration,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ) =
        ViewModelProvider(fragment, ViewModelFactory {
            // Runs only when the fragment's store has no AuthenticationActionViewModel yet. After
            // that, the stored instance is returned and these arguments are ignored.
            AuthenticationActionViewModel(
                analyticsData,
                authenticationWallConfigurationName,
                lmdEditorialAuthenticationWallConfiguration,
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                fragment
            )
        }).get(AuthenticationActionViewModel::class.java)

    private class ViewModelFactory(private val creator: () -> ViewModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast holds because get asks for the exact class the creator builds; asking for a
            // different class would fail with ClassCastException at the caller.
            @Suppress("UNCHECKED_CAST")
            return creator() as T
        }
    }
}
