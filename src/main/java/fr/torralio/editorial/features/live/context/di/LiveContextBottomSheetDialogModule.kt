/*
 * Dagger module that supplies a LiveContextViewModel for one fragment, keeping the analytics data
 * and fragment needed to build it.
 */
package fr.torralio.editorial.features.live.context.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.DeviceInfo
import unnamed.LiveContextViewModel

@Module
class LiveContextBottomSheetDialogModule(
    private val analyticsData: Map<String, Any?>?,
    private val fragment: Fragment,
) {
    @Provides
    fun provideLiveContextViewModel(
        deviceInfo: DeviceInfo,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
    ): LiveContextViewModel {
        val viewModelFactory = ViewModelFactory {
            LiveContextViewModel(
                analyticsData,
                deviceInfo,
                analytics,
                appLaunchInfoHelper,
                appVisibilityHelper,
                fragment
            )
        }

        // The view model is scoped to the fragment's store: the factory runs only when none exists
        // there yet, so on later calls the existing instance is returned and the newly injected
        // dependencies go unused.
        return ViewModelProvider(
            fragment,
            viewModelFactory
        )[LiveContextViewModel::class.java]
    }
}
