/*
 * Reads the Google Ads section of the configuration held by confManager to build interstitial and
 * prestitial settings and to decide whether ads may be shown. Each call reads the current
 * configuration. A missing or blank unit id constructs an ErrorEvent and yields null instead of
 * settings.
 */
package unnamed

import com.torralio.morning.refonte.configuration.model.Configuration

import fr.torralio.configuration.ConfManager

class AdsConfigurationProvider(
    val confManager: ConfManager<Configuration>,
    val sessionStore: UserInfoService,
    val appState: AppState,
    val consentProvider: ConsentProvider,
    val errorReporter: AppResources,
    val remoteFlags: DeviceInfo
) : AdsConfigSource {

    /**
     * Yields null when unitId is null, empty or whitespace only. Otherwise closeButtonTimeout
     * stays nullable, and the page view trigger falls back to 5 when it is unset.
     */
    override fun getInterstitialConfig(): InterstitialAdSettings? {
        val unitId = confManager.getConf().thirdParties?.googleAds?.interstitial?.unitId
        return if (unitId.isNullOrBlank()) {
            ErrorEvent(errorReporter, 12, mapOf("lmd_error_underlying_error_key" to null), 7)
            null
        } else {
            InterstitialAdSettings(
                unitId,
                confManager.getConf().thirdParties?.googleAds?.interstitial?.closeButtonTimeout,
                confManager.getConf().thirdParties?.googleAds?.interstitial?.pageViewCountTrigger ?: 5L
            )
        }
    }

    /**
     * Same blank-id rule as the interstitial case. Here timeInterval and closeButtonTimeout are
     * both passed through even when null.
     */
    override fun getPrestitialConfig(): PrestitialAdSettings? {
        val unitId = confManager.getConf().thirdParties?.googleAds?.prestitial?.unitId
        return if (unitId.isNullOrBlank()) {
            ErrorEvent(errorReporter, 12, mapOf("lmd_error_underlying_error_key" to null), 7)
            null
        } else {
            PrestitialAdSettings(
                unitId,
                confManager.getConf().thirdParties?.googleAds?.prestitial?.timeInterval,
                confManager.getConf().thirdParties?.googleAds?.prestitial?.closeButtonTimeout
            )
        }
    }

    override fun isAdsAllowed(): Boolean {
        val adsAllowedbyConfig = confManager.getConf().thirdParties?.googleAds?.active ?: false
        // Requires consentProvider to be a ConsentProviderImpl, since any other implementation
        // makes this cast throw ClassCastException.
        val adsAllowedbyPrivacy = (consentProvider as ConsentProviderImpl).getConsentState(AnalyticsType.ADS) == ConsentState.ALLOWED
        val isPersonalizationDiscountEnabled = confManager.getConf().thirdParties?.googleAds?.nonPersonalizedAds == true
        // Example: active true, nonPersonalizedAds false and consent not ALLOWED gives false. With
        // nonPersonalizedAds true, the consent state no longer matters. A missing active flag
        // always gives false.
        return adsAllowedbyConfig && (isPersonalizationDiscountEnabled || adsAllowedbyPrivacy)
    }

}
