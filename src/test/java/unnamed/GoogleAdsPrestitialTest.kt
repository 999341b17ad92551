package unnamed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.cmp.ui.CmpDialogFragment
import fr.torralio.googleads.GoogleAdsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With Google Ads active and a prestitial configured, a first start shows the consent and
 * then the tutorial, no prestitial; a return from the background past time_interval opens the
 * prestitial, whose close button shows after close_button_timeout and closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GoogleAdsPrestitialTest {

    @Test
    fun prestitialWaitsForAReturnFromTheBackground() = withContent({ configuration, _ ->
        configuration.put("third_parties", JSONObject("""{"google_ads": {"active": true,
            "prestitial": {"unit_id": "/1234/prestitial", "time_interval": 1, "close_button_timeout": 1}}}"""))
    }) {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()
        val consent = { activity.supportFragmentManager.findFragmentByTag(CmpDialogFragment.TAG) as CmpDialogFragment? }
        assertTrue(runUntil { (consent()?.view as WebView?)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null })
        val page = consent()!!.view as WebView
        // The page has loaded, as on a device (Robolectric loads none)
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadDataWithBaseURL.baseUrl)
        (shadowOf(page).getJavascriptInterface("LMDAndroid") as JavascriptBridge)
            .lmdHandleAction("""{"action":"accept_all","parameters":{"consent":true}}""")
        val tutorial = { activity.supportFragmentManager.fragments.filterIsInstance<TutorialFragment>().firstOrNull() }
        assertTrue(runUntil { tutorial()?.view != null })
        runFor(1500)
        // The rules go on (the notification permission asked), with no prestitial
        assertTrue(generateSequence { app.nextStartedActivity }.none { it.component?.className == GoogleAdsActivity::class.java.name })
        tutorial()!!.requireView().findViewById<View>(R.id.button_close).performClick()

        main.pause().stop()
        // The app leaves the screen: the rules are told as the process lifecycle tells them (its startup provider
        // attaches it once per test JVM, to that test's app)
        AppComponentProvider.component().appWorkflowManagerProvider.get().onBackground()
        runFor(1000)
        main.restart().resume()
        var intent: android.content.Intent? = null
        assertTrue(runUntil { (intent ?: app.nextStartedActivity.also { intent = it }) != null })
        assertEquals(GoogleAdsActivity::class.java.name, intent!!.component!!.className)

        val ad = Robolectric.buildActivity(GoogleAdsActivity::class.java, intent).setup().get()
        val close = findText(ad.window.decorView as ViewGroup, "Fermer")!!
        assertEquals(View.INVISIBLE, close.visibility)
        runFor(1200)
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        assertTrue(ad.isFinishing)
    }
}
