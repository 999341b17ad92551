package unnamed

import android.content.Context
import com.torralio.morning.MorningApplication
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.transversal.manager.NetworkManager
import com.torralio.morning.transversal.tools.network.FlushableCookieJar
import fr.torralio.configuration.ConfManager

/**
 * What the screens of the older versions take from the application graph
 * (AppComponent.legacyComponent()).
 */
class LegacyDependencies(
    val application: MorningApplication,
    val networkManager: NetworkManager,
    val context: Context,
    val cookieJar: FlushableCookieJar,
    val settingsRepository: SettingsRepository,
    val userInfoService: UserInfoService,
    val subscriptionService: SubscriptionService,
    val advertisingId: AdvertisingId,
    val confManager: ConfManager<*>,
    val cmpService: CmpService,
    val analyticsConsent: AnalyticsConsent,
    val analyticsPreferences: AnalyticsPreferences,
    val deviceDetails: DeviceDetails,
    val environment: AppEnvironment,
)

/**
 * The graph of the older screens, built over [dependencies].
 */
class LegacyComponent(val dependencies: LegacyDependencies)
