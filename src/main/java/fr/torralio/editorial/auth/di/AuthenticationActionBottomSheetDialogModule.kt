/*
 * Supplies an AuthenticationViewModel for a bottom sheet fragment, combining the injected
 * analytics, launch-info and visibility helpers with the fragment passed to the module.
 */
package fr.torralio.editorial.auth.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.common.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.AuthenticationViewModel
import unnamed.LambdaViewModelFactory

@Module
class AuthenticationActionBottomSheetDialogModule(private val fragment: Fragment) {

    @Provides
    fun provideAuthenticationViewModel(analytics: Analytics,
                                      appLaunchInfoHelper: AppLaunchInfoHelper,
                                      appVisibilityHelper: AppVisibilityHelper
    ) : AuthenticationViewModel {
        val factory = LambdaViewModelFactory { AuthenticationViewModel(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment) }
        // The instance lives in the fragment's ViewModelStore, so repeated requests from the same
        // fragment get the same object. The factory lambda is only used when none is stored yet.
        return ViewModelProvider(fragment, factory).get(AuthenticationViewModel::class.java)
    }
}
