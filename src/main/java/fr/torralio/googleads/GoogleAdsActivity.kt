package fr.torralio.googleads

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import unnamed.AdsConfigSource
import unnamed.AdsMode
import unnamed.AppComponentProvider
import unnamed.ViewClickDispatcher

/**
 * Full-screen Google Ads host (prestitial/interstitial), started by
 * NavigationController.openGoogleAdsPrestitial with the extra "google_ads_mode".
 * Google Mobile Ads is not served: no ad loads, the screen stays empty. Its close button shows
 * once the format's close_button_timeout (seconds) has passed and closes the screen.
 */
class GoogleAdsActivity : AppCompatActivity() {

    /** Format asked by the route. */
    var mode: AdsMode? = null

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mode = intent.getSerializableExtra("google_ads_mode") as? AdsMode
        val adsConfig = AppComponentProvider.component().adsConfigProvider.get() as AdsConfigSource
        val closeButtonTimeout = if (mode == AdsMode.INTERSTITIAL) {
            adsConfig.getInterstitialConfig()?.closeButtonTimeout
        } else {
            adsConfig.getPrestitialConfig()?.closeButtonTimeout
        }
        val close = Button(this).apply {
            text = "Fermer"
            visibility = View.INVISIBLE
            setOnClickListener(ViewClickDispatcher(6, this@GoogleAdsActivity))
        }
        setContentView(FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        })
        handler.postDelayed({ close.visibility = View.VISIBLE }, ((closeButtonTimeout ?: 0.0) * 1000).toLong())
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /** Closes the ad screen; [failed] is true when no ad could be shown. */
    fun closeAd(failed: Boolean) {
        finish()
    }
}
