/*
 * Drives MainActivity through intents, navigation-controller calls and notification taps, then
 * checks which fragment becomes current or which intent the activity starts. started builds the
 * activity with an optional intent under withStandIn and waits until a fragment other than the
 * loading screen shows. It then hands the controller and the server's base URL to the test. The
 * local runUntil pumps the main looper in 100 ms steps for at most 20 seconds and returns without
 * failing, so tests assert the condition again afterwards. composeNode and nodeWith search the
 * Compose semantics trees inside the view hierarchy for a text.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.batch.android.Batch
import com.torralio.android.common.webview.UrlOpenMode
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.configuration.withStandIn
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.googleads.GoogleAdsActivity
import fr.torralio.uikit.debug.DevSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Jobs 18-23, 25, 29 from MainActivity as the app starts it, against the stand-in server: the settings menu, a
 * push given to the Batch stand-in, app-scheme and universal links (and their fall-backs), external and in-app
 * browser, support mail, notification settings, the prestitial ad screen, the dev settings screen.
 */
@RunWith(RobolectricTestRunner::class)
class LinksAndServicesTest {

    /**
     * Returns whatever the block returns, so tests written as expressions keep its result; the
     * wait calls shown twice because the first call may return null.
     */
    private fun <R> started(intent: Intent? = null, block: (ActivityController<MainActivity>, String) -> R): R = withStandIn { base ->
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        runUntil { shown(controller.get()) != null && shown(controller.get())!!.javaClass != LoadingScreenFragment::class.java }
        block(controller, base)
    }

    private fun shown(activity: MainActivity): Fragment? =
        (activity.routeController as RouteControllerImpl).fragmentNavigator.currentFragment()

    /**
     * Returns Unit, so a timeout is only noticed by the assertion that follows the call.
     */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // idleFor advances Robolectric's clock so delayed main-thread tasks run, and the short
            // sleep gives background threads wall-clock time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(30)
        }
    }

    /**
     * setClass targets MainActivity directly, so MainActivity handles the link rather than the
     * system resolving it.
     */
    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)

    @Test
    fun settingsLinkOpensTheMenuWithItsRows() = started(view("lmm://settings")) { controller, _ ->
        runUntil { shown(controller.get()) is SettingsFragment }
        val menu = shown(controller.get())!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(com.torralio.morning.R.id.recycler_view)
        assertTrue(menu.adapter!!.itemCount > 5)
    }

    @Test
    fun pushTappedOpensTheArticleItsLinkNames() = started { controller, base ->
        val app = RuntimeEnvironment.getApplication()
        // deliver returns the id of the posted notification, which is used next to read it from
        // the shadow manager.
        val id = Batch.Push.deliver(app, Bundle().apply { putString("deeplink", "$base/articles/101.html"); putString("title", "Une") })
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Sending the content intent records an activity start, which is read back and handed to
        // the running activity through newIntent.
        shadowOf(manager).getNotification(id).contentIntent.send()
        val tap = shadowOf(app).nextStartedActivity
        assertNotNull(tap.getBundleExtra("batchPushPayload"))
        // Pausing before newIntent follows the lifecycle a running activity goes through when a
        // new intent arrives.
        controller.pause().newIntent(tap).resume()
        runUntil { shown(controller.get())?.javaClass?.simpleName == "EditorialPagerFragment" }
        assertEquals("EditorialPagerFragment", shown(controller.get())?.javaClass?.simpleName)
        assertTrue(controller.get().appLaunchSourceManager.launchSource is PushLinkSource)
    }

    @Test
    fun pushTargetIsItsXtoElseASlugOfItsTitle() {
        val push = AppComponentProvider.component().messagingHelperProvider.get() as BatchPushManager
        val payload = Bundle().apply { putString("title", "Café::Soir, l’édition!") }
        val intent = Intent().putExtra("batchPushPayload", payload)
        // With false and no xto, nothing is resolved. With true, a slug of the title is made:
        // accents are dropped, each run of other characters becomes one underscore, and :: is
        // kept, giving Cafe::Soir_l_edition_.
        assertEquals(null, push.resolvePushTarget(intent, false))
        assertEquals("Cafe::Soir_l_edition_", push.resolvePushTarget(intent, true))
        // A blank title falls back to msg, so À lire becomes A_lire.
        val blankTitle = Bundle().apply { putString("title", " "); putString("msg", "À lire") }
        assertEquals("A_lire", push.resolvePushTarget(Intent().putExtra("batchPushPayload", blankTitle), true))
        // Once xto is set, it is returned as it is, even with false.
        payload.putString("xto", "[Une]::article")
        assertEquals("[Une]::article", push.resolvePushTarget(Intent().putExtra("batchPushPayload", payload), false))
    }

    @Test
    fun unknownLinksFallBack() = withStandIn { base ->
        // An app-scheme link to no screen leaves the start as it is; an unknown web link goes to the browser
        val controller = Robolectric.buildActivity(MainActivity::class.java, view("lmm://nowhere")).setup()
        // Waits for the kiosk, since the unknown app-scheme link changes no route.
        runUntil { shown(controller.get()) is KioskFragment }
        assertTrue(shown(controller.get()) is KioskFragment)
        val web = Robolectric.buildActivity(MainActivity::class.java, view("$base/pages/about.html")).setup()
        // The unknown web link is not opened in the app; it is handed on as a view intent for a
        // browser.
        runUntil { shadowOf(web.get()).peekNextStartedActivity() != null }
        val started = shadowOf(web.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("$base/pages/about.html", started.dataString)
    }

    @Test
    fun externalLinkGoesToTheBrowserInternalOneToTheInAppBrowser() = started { controller, base ->
        val navigation = controller.get().navigationController
        // In EXTERNAL_BROWSER mode, openUrl returns true here after starting a view intent with
        // the same URL.
        assertTrue(navigation.openUrl("$base/pages/faq.html", controller.get(), UrlOpenMode.EXTERNAL_BROWSER, false, NavigationInfo()))
        assertEquals("$base/pages/faq.html", shadowOf(controller.get()).nextStartedActivity.dataString)
        // WEB_VIEW mode swaps in the in-app browser fragment instead, which shows only after the
        // looper runs.
        navigation.openUrl("$base/pages/faq.html", controller.get(), UrlOpenMode.WEB_VIEW, false, NavigationInfo())
        runUntil { shown(controller.get()) is WebViewHostFragment }
        assertTrue(shown(controller.get()) is WebViewHostFragment)
    }

    @Test
    fun supportOpensAMailToTheConfiguredAddress() = started { controller, _ ->
        controller.get().navigationController.openSupport(controller.get(), NavigationInfo(), false)
        val mail = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("support@newsapp.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun notificationSettingsOpenTheSystemScreenForResult() = started { controller, _ ->
        assertTrue(controller.get().navigationController.openNotificationSettings(controller.get()))
        val request = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, request.intent.action)
        assertEquals(42888, request.requestCode)
    }

    @Test
    fun prestitialScreenStaysWithoutAnAdUntilItsCloseButton() = started { controller, _ ->
        controller.get().navigationController.openGoogleAdsPrestitial()
        runUntil { shadowOf(controller.get()).peekNextStartedActivity() != null }
        val ads = shadowOf(controller.get()).nextStartedActivity
        assertEquals(GoogleAdsActivity::class.java.name, ads.component?.className)
        // The ad screen is built from the started intent and must not finish at once, even though
        // no ad is loaded.
        assertFalse(Robolectric.buildActivity(GoogleAdsActivity::class.java, ads).setup().get().isFinishing)
    }

    @Test
    fun devSettingsScreenShowsItsLogsSection() {
        // Logs a known line first, so the Logs section has an entry to find.
        AppLogger.info("dev settings log line")
        val root = Robolectric.buildActivity(DevSettingsActivity::class.java).setup().get().window.decorView
        runUntil { composeNode(root, "Logs") != null }
        // Compose nodes have no View to click, so the Logs node is clicked through its semantics
        // OnClick action.
        composeNode(root, "Logs")!!.config[SemanticsActions.OnClick].action!!.invoke()
        runUntil { composeNode(root, "dev settings log line") != null }
        assertNotNull(composeNode(root, "dev settings log line"))
    }

    /** The Compose node under [view] that shows [text]. */
    private fun composeNode(view: View, text: String): SemanticsNode? {
        // A ViewRootForTest hosts a Compose tree, and its semantics root is searched before the
        // view's children; the first match wins.
        if (view is ViewRootForTest) nodeWith(view.semanticsOwner.rootSemanticsNode, text)?.let { return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) composeNode(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Depth-first search: a node matches when any of its Text values equals text exactly,
     * otherwise the first match among its children is returned.
     */
    private fun nodeWith(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { nodeWith(it, text) }
}
