/*
 * Fragment that hosts a Compose settings screen. onAttach fetches its services from the settings
 * component and checks each one, so they are set before onCreateView builds the ComposeView and
 * SettingsContent. onStart reads the navigation info from the arguments to set analyticsSource,
 * then stores a trimmed copy of it back. When no source is derived, defaultAnalyticsSource names
 * RestorationSource.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.DeeplinkInfo
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.features.analytics.RestorationSource
import java.util.Objects

class SettingsFragment : Fragment(), AnalyticsSourceProvider, AnalyticsSourceSetter {
    lateinit var settingsConfiguration: SettingsConfiguration
    lateinit var settingsService: SettingsCmpProvider
    lateinit var userService: UserService
    lateinit var storageService: UserSettingsService
    lateinit var analytics: AnalyticsTracker
    lateinit var preferences: PreferencesService
    lateinit var debugService: DebugService
    lateinit var deviceInfo: DeviceInfoProvider
    lateinit var notificationService: NotificationService
    /**
     * Null until onStart finds navigation info that yields a source.
     */
    override var analyticsSource: AnalyticsSource? = null

    /**
     * All nine services come from the same component; the device info and the notification service
     * are taken from providers.
     */
    override fun onAttach(context: Context): Unit {
        super.onAttach(context)
        val settingsComponent: SettingsComponent = SettingsInjection.component(this)
        val settingsConfiguration = settingsComponent.settingsConfiguration()
        ComponentPreconditions.checkNotNullFromComponent(settingsConfiguration)
        this@SettingsFragment.settingsConfiguration = settingsConfiguration
        val settingsService = settingsComponent.settingsCmpProvider()
        ComponentPreconditions.checkNotNullFromComponent(settingsService)
        this@SettingsFragment.settingsService = settingsService
        val userService = settingsComponent.userService()
        ComponentPreconditions.checkNotNullFromComponent(userService)
        this@SettingsFragment.userService = userService
        val storageService = settingsComponent.userSettingsService()
        ComponentPreconditions.checkNotNullFromComponent(storageService)
        this@SettingsFragment.storageService = storageService
        val analytics = settingsComponent.analytics()
        ComponentPreconditions.checkNotNullFromComponent(analytics)
        this@SettingsFragment.analytics = analytics
        val preferences = settingsComponent.preferencesService()
        ComponentPreconditions.checkNotNullFromComponent(preferences)
        this@SettingsFragment.preferences = preferences
        val debugService = settingsComponent.debugService()
        ComponentPreconditions.checkNotNullFromComponent(debugService)
        this@SettingsFragment.debugService = debugService
        val deviceInfo = settingsComponent.deviceInfoProvider.get()
        ComponentPreconditions.checkNotNullFromComponent(deviceInfo)
        this@SettingsFragment.deviceInfo = deviceInfo
        val notificationService = settingsComponent.notificationServiceProvider.get()
        ComponentPreconditions.checkNotNullFromComponent(notificationService)
        this@SettingsFragment.notificationService = notificationService
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment contributes no options menu.
        this@SettingsFragment.setHasOptionsMenu(false)
        val composeView: ComposeView = ComposeView(Objects.requireNonNull(this@SettingsFragment.requireContext()), null, 6)
        composeView.setViewCompositionStrategy(CompositionStrategies.viewStrategy)
        val content = SettingsContent(this@SettingsFragment, 0)
        // The composed content is SettingsContent bound to this fragment.
        composeView.setContent(ComposableLambdaHolder(content, -581526744, true))
        return composeView
    }

    override fun onStart(): Unit {
        super.onStart()
        val arguments: Bundle? = this@SettingsFragment.getArguments()
        // Missing arguments mean no navigation info, and the rest of onStart then does nothing.
        val navigationInfo: NavigationInfo? = if (arguments != null) {
            ParcelableArgs.getParcelable(arguments, "lmd_navigation_controller_arg_navigation_info", NavigationInfo::class.java) as NavigationInfo?
        } else {
            null
        }
        if (navigationInfo != null) {
            if (this@SettingsFragment.settingsConfiguration != null) {
                val source: AnalyticsSource? = AnalyticsSourceFactory.sourceOf(navigationInfo)
                if (source != null) {
                    this@SettingsFragment.analyticsSource = source
                }
                // The same argument key is overwritten with a NavigationInfo that keeps only a
                // copy of the deeplink info, with null for the other two arguments.
                this@SettingsFragment.getArguments()?.putParcelable("lmd_navigation_controller_arg_navigation_info", NavigationInfo(navigationInfo.deeplinkInfo?.let { DeeplinkInfo.copyOf(it) }, null, null))
            }
        }
    }

    override val defaultAnalyticsSource: AnalyticsSource
        get() = RestorationSource
}
