package unnamed

/**
 * Which Google Ads format [fr.torralio.googleads.GoogleAdsActivity] shows; passed as the route
 * extra "google_ads_mode" (configuration `third_parties.google_ads.prestitial` / `interstitial`).
 */
enum class AdsMode {
    PRESTITIAL,
    INTERSTITIAL
}
