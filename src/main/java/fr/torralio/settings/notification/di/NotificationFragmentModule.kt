/*
 * A Dagger module that supplies the NotificationViewModel for the fragment it was built with. It
 * obtains the view model through ViewModelProvider, so the instance is scoped to that fragment.
 * The fragment is also handed to the view model itself.
 */
package fr.torralio.settings.notification.di

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import fr.torralio.foundation.visibility.AppVisibilityHelper
import unnamed.Analytics
import unnamed.AppLaunchInfoHelper
import unnamed.DeviceInfo
import unnamed.NotificationFragment
import unnamed.NotificationService
import unnamed.NotificationViewModel
import unnamed.UserSettingsService

@Module
class NotificationFragmentModule(private val fragment: NotificationFragment) {

    @Provides
    fun provideViewModel(
        deviceInfo: DeviceInfo,
        userSettingsService: UserSettingsService,
        notificationService: NotificationService,
        analytics: Analytics,
        appLaunchInfoHelper: AppLaunchInfoHelper,
        appVisibilityHelper: AppVisibilityHelper,
    ): NotificationViewModel {
        // ViewModelProvider only calls the factory when the fragment has no stored
        // NotificationViewModel, so later injections get the same instance and ignore their new
        // arguments.
        return ViewModelProvider(
            fragment,
            ViewModelFactory {
                NotificationViewModel(
                    deviceInfo,
                    userSettingsService,
                    notificationService,
                    analytics,
                    appLaunchInfoHelper,
                    appVisibilityHelper,
                    fragment,
                )
            }
        ).get(NotificationViewModel::class.java)
    }
}
