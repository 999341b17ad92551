/*
 * Gives Dagger a FullscreenIllustrationViewModel tied to the fragment the module was built with,
 * building it from the injected helpers and that fragment through a lambda factory.
 */
package fr.torralio.editorial.imageviewer.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import dagger.Module
import dagger.Provides

import fr.torralio.common.visibility.AppVisibilityHelper

import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.FullscreenIllustrationViewModel
import unnamed.LambdaViewModelFactory

@Module
class FullscreenIllustrationModule(
    private val fragment: Fragment
) {

    @Provides
    fun provideFullscreenIllustrationViewModel(
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): FullscreenIllustrationViewModel {
        val viewModelFactory = LambdaViewModelFactory {
            FullscreenIllustrationViewModel(analytics, appLaunchInfoHelper, appVisibilityHelper, fragment)
        }
        // ViewModelProvider calls the factory only when the fragment's store lacks this class, so
        // later injections reuse the stored instance.
        return ViewModelProvider(fragment, viewModelFactory)[FullscreenIllustrationViewModel::class.java]
    }
}
