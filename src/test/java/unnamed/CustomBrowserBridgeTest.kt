/*
 * Checks the browser's page bridge against the allowed-domains pattern put into the configuration.
 * A showCMP call from an outside page leaves no consent dialog. After that browser is closed, the
 * same call from a page on the content server opens the dialog in settings mode. The browser and
 * its bridge are fetched through lambdas, because each open creates a new browser fragment and web
 * view.
 */
package unnamed

import android.net.Uri
import android.webkit.WebView
import fr.torralio.cmp.ui.CmpDialogFragment
import fr.torralio.foundation.navigation.NavigationInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The in-app browser hears its page's calls when the page's origin is one the
 * configuration's custom_browser.handle_action_allowed_domains allows: "core.showCMP" shows the
 * consent page again; from a page of another origin the call is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CustomBrowserBridgeTest {

    @Test
    fun allowedPageOpensTheConsentPage() = withContent({ configuration, _ ->
        configuration.put("custom_browser", JSONObject().put("handle_action_allowed_domains", "http://127\\.0\\.0\\.1"))
    }) {
        val activity = startWithConsentGiven()
        val consent = { activity.supportFragmentManager.findFragmentByTag(CmpDialogFragment.TAG) as CmpDialogFragment? }
        val browser = { activity.supportFragmentManager.fragments.filterIsInstance<WebViewHostFragment>().firstOrNull() }
        val navigator = AppComponentProvider.component().navigatorProvider.get() as NavigationController
        val bridge = { shadowOf(browser()!!.webView!!).getJavascriptInterface("LMDAndroid") as JavascriptBridge }

        navigator.openCustomBrowser(Uri.parse("https://other.example/page.html"), NavigationInfo(analyticsSource = null), false)
        assertTrue(runUntil { browser()?.webView?.url != null })
        bridge().lmdHandleAction("""{"action":"core.showCMP"}""")
        // An absence can't be awaited, so the test lets a fixed 500 ms run before checking that no
        // dialog appeared.
        runFor(500)
        assertEquals(null, consent())

        activity.onBackPressedDispatcher.onBackPressed()
        // The first browser must be gone before the second opens, or browser() could return the
        // old fragment and its web view.
        assertTrue(runUntil { browser() == null })
        // The allowed page sits beside configuration.json on the same server; its URL is built by
        // swapping the file name in the configuration URL property.
        navigator.openCustomBrowser(Uri.parse(System.getProperty(fr.torralio.configuration.ConfigurationUrl.PROPERTY)!!.replace("configuration.json", "pages/faq.html")),
            NavigationInfo(analyticsSource = null), false)
        assertTrue(runUntil { browser()?.webView?.url != null })
        bridge().lmdHandleAction("""{"action":"core.showCMP"}""")
        assertTrue(runUntil { consent() != null })
        assertEquals(WorkflowMode.SETTINGS, consent()!!.mode)
    }
}
