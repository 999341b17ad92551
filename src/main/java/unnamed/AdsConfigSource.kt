package unnamed

/**
 * The Google Ads settings of the configuration (`third_parties.google_ads`), as the ads screens
 * and the startup rules read them ([AdsConfigurationProvider]).
 */
interface AdsConfigSource {

    /** The interstitial's unit, close-button delay (s) and article page views between two; null: none. */
    fun getInterstitialConfig(): InterstitialAdSettings?

    /** The prestitial's unit, interval (s) between two and close-button delay (s); null: none. */
    fun getPrestitialConfig(): PrestitialAdSettings?

    /** Whether ads may show: configured active, and consented to or non-personalized. */
    fun isAdsAllowed(): Boolean
}

/** The interstitial's settings. */
data class InterstitialAdSettings(
    val unitId: String,
    val closeButtonTimeout: Double?,
    val pageViewCountTrigger: Long
)

/** The prestitial's settings under the name the configuration provider gives them. */
typealias PrestitialAdSettings = GoogleAdsPrestitialConfiguration

/** What a consent answer allows. */
enum class ConsentState {
    ALLOWED,
    REFUSED,
    /** No answer yet. */
    WAITING
}

/** The app's state as the ads configuration is given it: in the foreground or not. */
typealias AppState = fr.torralio.foundation.visibility.AppVisibilityHelper

/** The consent provider as the ads configuration reads it. */
typealias ConsentProviderImpl = DefaultConsentProvider
