/*
 * Holds prestitial ad settings: unit id, two optional timings and a false-by-default flag.
 */
package unnamed

data class GoogleAdsPrestitialConfiguration(
    val adUnitId: String,
    val timeInterval: Double?,
    val closeButtonTimeout: Double?,
    val ignoreSplashTimeInterval: Boolean = false
)
