package unnamed

import android.content.SharedPreferences

/**
 * When the startup rules may show the Google Ads prestitial: ads allowed, a prestitial
 * configured, none on screen, and its time_interval (seconds) passed since the last one.
 */
class GoogleAdsPrestitialService(
    private val adsConfig: AdsConfigSource,
    private val preferences: SharedPreferences
) {

    private var displaying = false

    fun isAvailable(): Boolean {
        if (displaying || !adsConfig.isAdsAllowed()) {
            return false
        }
        val prestitial = adsConfig.getPrestitialConfig() ?: return false
        val interval = ((prestitial.timeInterval ?: 0.0) * 1000).toLong()
        return System.currentTimeMillis() - preferences.getLong(KEY_LAST_DISPLAY, 0L) >= interval
    }

    /** A prestitial opens (its time is kept for the next interval) or its screen went away. */
    fun setDisplaying(displaying: Boolean) {
        this.displaying = displaying
        if (displaying) {
            preferences.edit().putLong(KEY_LAST_DISPLAY, System.currentTimeMillis()).apply()
        }
    }

    companion object {
        const val KEY_LAST_DISPLAY = "fr.torralio.app.google_ads.prestitial.last_display"
    }
}
