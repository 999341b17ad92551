/*
 * Creates the fullscreen illustration view model for one fragment, keeping it in that fragment's
 * ViewModel store and taking its helpers from the graph.
 */
package fr.torralio.android.editorial.imageviewer.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torralio.android.common.visibility.AppVisibilityHelper
import dagger.Module
import dagger.Provides
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.FullscreenIllustrationViewModel
import unnamed.ViewModelFactory

@Module
class FullscreenIllustrationModule(
    private val fragment: Fragment
) {

    @Provides
    fun createIllustrationViewModel(
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper
    ): FullscreenIllustrationViewModel {
        // The provider reuses any instance already in the fragment's store; the factory lambda
        // runs only when none exists, so later calls keep the first object's dependencies.
        return ViewModelProvider(fragment, ViewModelFactory {
            FullscreenIllustrationViewModel(
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                fragment
            )
        }).get(FullscreenIllustrationViewModel::class.java)
    }

}
