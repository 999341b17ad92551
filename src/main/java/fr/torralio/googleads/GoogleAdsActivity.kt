package fr.torralio.googleads

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.AdsMode

/**
 * Full-screen Google Ads host (prestitial/interstitial), started by
 * NavigationController.openGoogleAdsPrestitial with the extra "google_ads_mode".
 * Google Mobile Ads is not served: no ad loads, so the screen closes as a failed load at once.
 */
class GoogleAdsActivity : AppCompatActivity() {

    /** Format asked by the route. */
    var mode: AdsMode? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = intent.getSerializableExtra("google_ads_mode") as? AdsMode
        closeAd(true)
    }

    /** Closes the ad screen; [failed] is true when no ad could be shown. */
    fun closeAd(failed: Boolean) {
        finish()
    }
}
