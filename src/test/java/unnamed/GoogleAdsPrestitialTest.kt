package unnamed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.cmp.ui.CmpDialogFragment
import fr.torralio.googleads.GoogleAdsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 25: with Google Ads active and a prestitial configured, the startup rules open the
 * prestitial once the consent is given; its close button shows after close_button_timeout and
 * closes it; within time_interval no other prestitial opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GoogleAdsPrestitialTest {

    @Test
    fun prestitialOpensAfterTheConsentAndClosesByItsButton() = withContent({ configuration, _ ->
        configuration.put("third_parties", JSONObject("""{"google_ads": {"active": true,
            "prestitial": {"unit_id": "/1234/prestitial", "time_interval": 3600, "close_button_timeout": 1}}}"""))
    }) {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val consent = { activity.supportFragmentManager.findFragmentByTag(CmpDialogFragment.TAG) as CmpDialogFragment? }
        assertTrue(runUntil { (consent()?.view as WebView?)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null })
        (shadowOf(consent()!!.view as WebView).getJavascriptInterface("LMDAndroid") as JavascriptBridge)
            .lmdHandleAction("""{"action":"accept_all","parameters":{"consent":true}}""")

        var intent: android.content.Intent? = null
        assertTrue(runUntil { (intent ?: shadowOf(activity).nextStartedActivity.also { intent = it }) != null })
        assertEquals(GoogleAdsActivity::class.java.name, intent!!.component!!.className)
        assertEquals(AdsMode.PRESTITIAL, intent!!.getSerializableExtra("google_ads_mode"))

        val controller = Robolectric.buildActivity(GoogleAdsActivity::class.java, intent).setup()
        val ad = controller.get()
        val close = (ad.window.decorView as ViewGroup).let { findText(it, "Fermer")!! }
        assertEquals(View.INVISIBLE, close.visibility)
        runFor(1200)
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        assertTrue(ad.isFinishing)

        val workflow = AppComponentProvider.component().appWorkflowManagerProvider.get()
            as com.torralio.morning.refonte.application.services.AppWorkflowManagerImpl
        controller.pause().stop().destroy()
        assertFalse(workflow.googleAdsPrestitialService.isAvailable())
    }
}
