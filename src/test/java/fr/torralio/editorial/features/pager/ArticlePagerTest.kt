/*
 * Robolectric tests that start MainActivity against a StandInServer serving the files under
 * content, open the editorial pager on the articles of a parsed edition, and drive its pages the
 * way a reader or the page script would. Each test relies on startApp having run first: it starts
 * the server, points the configuration URL property at it, sets up the activity, waits for the
 * kiosk and dismisses the tutorial. The tests then act through Compose semantics clicks, JSON
 * messages posted to a page's web bridge, or direct HTTP calls to the server. They check results
 * by polling with runUntil, which advances the main looper while background work and the server
 * run. stop clears the server and the system property so the next test starts from scratch.
 */
package fr.torralio.editorial.features.pager

import android.content.Intent
import android.graphics.drawable.VectorDrawable
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.slider.Slider
import com.squareup.picasso.PicassoProvider
import com.torralio.morning.R
import com.torralio.morning.editorial.ui.EditorialImageFullscreenActivity
import com.torralio.morning.refonte.edition.model.Edition
import com.torralio.morning.refonte.feature.main.MainActivity
import com.torralio.morning.transversal.tools.injection.ParserModule
import fr.torralio.configuration.ConfigurationUrl
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.uikit.illustration.ReusableIllustrationView
import fr.torralio.user.authentication.models.User
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import standin.server.StandInServer
import unnamed.AppComponentProvider
import unnamed.IllustrationSize
import unnamed.ArticleFragment
import unnamed.ArticleTextSettingsFragment
import unnamed.KioskFragment
import unnamed.RouteControllerImpl
import unnamed.TutorialFragment
import unnamed.UserInfoServiceImpl
import unnamed.key
import unnamed.webViewRef

/**
 * Jobs 9-11, 13, 14, 24 (reading): the kiosk's app opens the pager on the articles of the sample
 * edition (as the elements list and the selection hand them) and the reader acts on its pages.
 */
@RunWith(RobolectricTestRunner::class)
class ArticlePagerTest {

    /**
     * Directory the server serves, also read directly by openPager to parse the same edition the
     * app receives.
     */
    private val content = File("src/test/resources/content")
    private lateinit var server: StandInServer
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through the controller on each access, so every helper sees the activity the controller
     * currently drives.
     */
    private val activity get() = controller.get()

    @Before
    fun startApp() {
        // The server is started first because the configuration URL built just below needs its
        // baseUrl.
        server = StandInServer(content, 0).start()
        // the host creates the providers of the merged manifest before the app
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.torralio.morning.com.squareup.picasso")
        // Set before the activity is built, so the configuration the app loads at startup comes
        // from this test's server.
        System.setProperty(ConfigurationUrl.PROPERTY, server.baseUrl() + "/configuration.json")
        // setup() takes the activity through create, start, resume and making it visible in one
        // call.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Reaches the fragment navigator through the concrete RouteControllerImpl; another route
        // controller type would fail the cast.
        val navigator = (activity.routeController as RouteControllerImpl).fragmentNavigator
        runUntil { navigator.currentFragment() is KioskFragment }
        // Only 5 s here and no assertion: if no tutorial appears, runUntil just returns, find
        // yields null and the safe call skips the click.
        runUntil(5) { navigator.currentFragment() is TutorialFragment }
        (find(activity.window.decorView) { it is TextView && it.text.toString() == "Fermer" })?.performClick()
        // A fixed pump that always lasts the full 2 s: each round advances the looper clock by 100
        // ms and sleeps 50 ms of real time, so at most about 40 rounds.
        runUntil(2) { false }
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ConfigurationUrl.PROPERTY)
    }

    /**
     * A page shows its article's HTML, and moving the pager one item on makes the next article the
     * selected, resumed page.
     */
    @Test
    fun anArticleOpensWithItsTextAndASwipeShowsTheNext() {
        val pager = openPager()
        val first = page(pager, "101")
        assertTrue(loaded(first).contains("Premier paragraphe de l'article 101"))
        assertEquals(View.VISIBLE, first.contentWebView!!.visibility)

        pager.getViewPager().setCurrentItem(1, true)
        // Waits for both the pager's selection and a resumed page of 102, since the fragment of
        // the next page can exist before it is resumed.
        runUntil { pager.selectedPageId == "102" && pages(pager).any { it.editorialElementId == "102" && it.isResumed } }
        assertTrue(loaded(page(pager, "102")).contains("Le prix du pain en hausse"))
    }

    @Test
    fun aPagesWebViewIsKeptInTheAppsPoolAndTakenBackFromIt() {
        val page = page(openPager(), "101")
        val web = page.contentWebView!!
        // BaseViewModel.obtainWebView: the page's web view is an entry of the app's pool
        assertTrue(page.viewModel.webViewPool.entries.any { it.key == page.getInstanceKey() && it.webViewRef.get() === web })
        // its visibility manager follows the app and the page's lifecycle: once the process is in the foreground
        // (the process lifecycle this test's host doesn't start), the page shown is visible and resumed
        AppComponentProvider.get().appVisibilityHelper().onAppStarted()
        // runUntil never fails on a timeout, so the assertion after it is what reports a page that
        // never became visible and resumed.
        runUntil(3) { page.viewModel.isVisibleAndResumed() }
        assertTrue(page.viewModel.isVisibleAndResumed())
        // a recreated view takes the same web view back from the pool, out of its old parent
        assertTrue(page.restoreWebView(0))
        assertTrue(page.contentWebView === web)
        assertEquals(page.containerArticleView, web.parent)
    }

    @Test
    fun thePagesWebViewIsToldItIsShownWhileItsPagerShowsIt() {
        val pager = openPager()
        val web = page(pager, "101").contentWebView!!
        // WebviewVisibilityManager: with the app in the foreground, the page its pager shows is visible and active
        AppComponentProvider.get().appVisibilityHelper().onAppStarted()
        // lastEvaluatedJavascript keeps only the most recent script, so this exact string must be
        // the last one evaluated; any later call would hide it.
        val active = "window.lmd.setWebviewState('active', true)"
        runUntil(3) { shadowOf(web).lastEvaluatedJavascript == active }
        assertEquals(active, shadowOf(web).lastEvaluatedJavascript)
        // the pager settles on the next page (PagerPageChangeListener): the page left is no longer visible
        pager.getViewPager().setCurrentItem(1, true)
        // After the move, the same web view's last script must be the one marking it not visible.
        val hidden = "window.lmd.setWebviewState('visible', false)"
        runUntil { shadowOf(web).lastEvaluatedJavascript == hidden }
        assertEquals(hidden, shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun thePageGetsTheAppsVarsFromTheAnalyticsPayload() {
        val pager = openPager()
        val web = page(pager, "101").contentWebView!!
        // a navigation to the pager hands its page the application vars (AnalyticsPayloadBuilder)
        pager.navigate(NavigationInfo())
        val call = "lmd.updateApplicationVars("
        runUntil(3) { shadowOf(web).lastEvaluatedJavascript?.startsWith(call) == true }
        // The script is expected to be exactly the call prefix, one JSON object and a closing
        // parenthesis; anything after it, such as a semicolon, would break the parse.
        val vars = JSONObject(shadowOf(web).lastEvaluatedJavascript.removePrefix(call).removeSuffix(")"))
        assertEquals("Android", vars.getString("platformName"))
        assertEquals(activity.packageName, vars.getString("bundleId"))
        // of the group's apps, only this one is installed
        assertEquals("[\"lmm\"]", vars.getJSONArray("installedAppIds").toString())
        assertEquals("default", vars.getJSONObject("accessibility").getString("textSize"))
    }

    @Test
    fun theTextSizeSettingChangesThePageAndPersists() {
        val page = page(openPager(), "101")
        // Before any setting, the web view zooms text at 100 percent.
        assertEquals(100, page.contentWebView!!.settings.textZoom)
        click(page.requireView(), "Affichage")
        val sheet = runUntilFound { activity.supportFragmentManager.fragments.firstOrNull { it is ArticleTextSettingsFragment } }
        // the device's text size is kept at first: the slider serves once that switch is off
        sheet.requireView().findViewById<android.widget.CompoundButton>(R.id.settings_text_size).performClick()
        val slider = sheet.requireView().findViewById<Slider>(R.id.range_slider_text_size)
        // Touches the rightmost pixel inside the track's right padding, i.e. the slider's top
        // value; with width 500 and paddingRight 20 the touch lands at x 479.
        touch(slider, slider.width - slider.paddingRight - 1f)
        runUntil(1) { false }
        // The top of the slider shows as a 130 percent text zoom on the page and is stored as the
        // factor 1.3 in the user settings.
        assertEquals(130, page.contentWebView!!.settings.textZoom)
        assertEquals(1.3f, AppComponentProvider.get().userSettingsServiceProvider.get().userSettings)
    }

    @Test
    fun theFavouriteButtonAddsAndRemovesTheArticleOnTheServer() {
        // Signed in before the pager opens, so the page is built for a signed-in reader.
        signIn("abonne@newsapp.example", "matin2026")
        val page = page(openPager(), "101")
        click(page.requireView(), "Ajouter aux favoris")
        // Each poll calls serverFavorites, which logs in again and fetches the list, so every
        // round costs two requests.
        runUntil { serverFavorites().contains("101") }
        assertEquals(listOf("101"), serverFavorites())
        click(page.requireView(), "Retirer des favoris")
        runUntil { serverFavorites().isEmpty() }
        assertEquals(emptyList<String>(), serverFavorites())
    }

    @Test
    fun anImageOfThePageOpensFullScreen() {
        val page = page(openPager(), "101")
        val image = server.baseUrl() + "/images/101.png"
        page.invokeWebMessageBridge.postMessage(
            JSONObject().put("action", "editorial.showFullscreen").put("data", JSONObject().put("url", image)).toString()
        )
        // The test accepts only the first started intent that names a component, which skips
        // implicit ones.
        val started = started { it.component != null }
        assertEquals(EditorialImageFullscreenActivity::class.java.name, started.component?.className)
        // Robolectric records started intents without launching them, so the test builds the
        // fullscreen activity itself from the very intent the app started.
        val fullscreen = Robolectric.buildActivity(EditorialImageFullscreenActivity::class.java, started).setup().get()
        runUntil(2) { false }
        val shown = fullscreen.findViewById<ReusableIllustrationView>(R.id.editorial_fullscreen_image)
        assertEquals(image, shown.illustration?.urlTemplate)
        assertTrue(shown.isShown)
    }

    @Test
    fun aVectorResizedToASideBelowOneIsKeptAsItIs() {
        val vector = VectorDrawable()
        // assertSame: the drawable must come back as the same instance, not a resized copy.
        assertSame(vector, ReusableIllustrationView(activity).resizeDrawable(vector, IllustrationSize(24f, 0.5f)))
    }

    @Test
    fun shareOpensTheChooserWithTheTitleAndLink() {
        val page = page(openPager(), "101")
        click(page.requireView(), "Partager")
        // The chooser wraps the real send intent in EXTRA_INTENT; title and link are read from
        // that inner intent.
        val chooser = started { it.action == Intent.ACTION_CHOOSER }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("La neige revient sur les massifs", send.getStringExtra(Intent.EXTRA_TITLE))
        // contains rather than equals, so the share text may hold more than the article link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(server.baseUrl() + "/articles/101.html"))
    }

    @Test
    fun thePageScriptSharesItsArticleThroughTheBridge() {
        val page = page(openPager(), "101")
        // ArticleBridgeHandler, the page web view's handler of its script's messages
        page.invokeWebMessageBridge.postMessage(JSONObject().put("action", "editorial.share").toString())
        val chooser = started { it.action == Intent.ACTION_CHOOSER }
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("La neige revient sur les massifs", send.getStringExtra(Intent.EXTRA_TITLE))
    }

    @Test
    fun thePageScriptsModalShowsItsTextAndItsCloseButton() {
        val page = page(openPager(), "101")
        // ArticleBridgeHandler builds the modal (Modal, ModalAction) and the page shows it
        val close = JSONObject().put("type", JSONArray().put("close")).put("text", "ignored")
        val modal = JSONObject().put("style", JSONArray().put("other").put("system_alert")).put("title", "Abonnez-vous")
            .put("text", "Tous les articles du journal").put("actions", JSONArray().put(close))
        page.invokeWebMessageBridge.postMessage(
            JSONObject().put("action", "core.showModal").put("data", JSONObject().put("modal", modal)).toString()
        )
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Cast to the AppCompat AlertDialog to reach its message view and its positive button.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Tous les articles du journal", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // a close action carries no label: the dialog's cancel text
        assertEquals(activity.getString(android.R.string.cancel), dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun thePageScriptsCoreMessagesOpenALinkAndCloseThePage() {
        val pager = openPager()
        val page = page(pager, "101")
        val navigator = (activity.routeController as RouteControllerImpl).fragmentNavigator
        // BridgeCallHandler kind 0 takes the core messages before ArticleBridgeHandler
        page.invokeWebMessageBridge.postMessage(
            JSONObject().put("action", "core.routeURL").put("data", JSONObject().put("url", "lmm://settings")).toString()
        )
        runUntil { navigator.currentFragment() is unnamed.SettingsFragment }
        assertTrue(navigator.currentFragment() is unnamed.SettingsFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        // Back must return to the same pager instance, checked by identity.
        runUntil { navigator.currentFragment() === pager }
        page.invokeWebMessageBridge.postMessage(JSONObject().put("action", "core.closeWebview").toString())
        runUntil { navigator.currentFragment() !== pager }
        // After closeWebview the current fragment must not be any editorial pager, not merely a
        // different instance.
        assertTrue(navigator.currentFragment() !is EditorialPagerFragment)
    }

    @Test
    fun thePageScriptsConsentUpdateKeepsTheReadersChoice() {
        val page = page(openPager(), "101")
        val cmp = AppComponentProvider.component().cmpServiceProvider.get() as unnamed.CmpService
        // BridgeCallHandler kind 0 hands "core.updateConsent" to the page's CMP configuration
        for (choice in listOf(true, false)) {
            page.invokeWebMessageBridge.postMessage(
                JSONObject().put("action", "core.updateConsent").put("data", JSONObject().put("consent", choice)).toString()
            )
            // A consent date above zero shows the choice was recorded, not just left at its
            // default.
            runUntil { cmp.isAccepted == choice && cmp.consentDate > 0 }
            assertEquals(choice, cmp.isAccepted)
        }
    }

    @Test
    fun aTrackThePageAsksToPlayAsksASignedOutReaderToSubscribe() {
        val page = page(openPager(), "101")
        val track = JSONObject().put("id", "101").put("url", server.baseUrl() + "/audio/101.wav")
        page.invokeWebMessageBridge.postMessage(
            JSONObject().put("action", "audioplayer.play").put("data", JSONObject().put("audioTrack", track)).toString()
        )
        // a track without "article_is_premium" counts as premium: the audio subscription sheet
        runUntilFound { activity.supportFragmentManager.findFragmentByTag("ARTICLE_AUDIO_SUBSCRIPTION") }
    }

    @Test
    fun thePageScriptsSubscriptionIncitementOpensItsSheetWithThePagesSource() {
        val page = page(openPager(), "101")
        // ArticleBridgeHandler hands "core.showSubscriptionIncitement" to the page's router with the page's source
        page.invokeWebMessageBridge.postMessage(
            JSONObject().put("action", "core.showSubscriptionIncitement").put("data", JSONObject().put("incitementKey", "newsletters")).toString()
        )
        val sheet = runUntilFound { activity.supportFragmentManager.findFragmentByTag("ARTICLE_NEWSLETTERS_SUBSCRIPTION") }
        @Suppress("DEPRECATION")
        val info = sheet.requireArguments().getParcelable<NavigationInfo>("lmd_navigation_controller_arg_navigation_info")!!
        // Null-safe on both sides: a page without an analytics source must hand on a null source
        // too.
        assertEquals(page.analyticsSource?.value, info.analyticsSource)
    }

    @Test
    fun theCappingLockCoversTheArticleWhenTheAccountReadsElsewhere() {
        val user = signIn("abonne@newsapp.example", "matin2026")
        page(openPager(), "101")
        // A fixed 6 s pump with the page open, before any other device of the account shows up.
        runUntil(6) { false }
        // another device of the account starts reading
        get("/capping/hello?user_id=${user.id}&magento_id=x&device_id=other-device")
        // Up to 40 s for the lock dialog, then 1 s more so it is shown before the check.
        val lock = runUntilFound(40) { activity.supportFragmentManager.findFragmentByTag("editorial_capping_dialog_tag") as? DialogFragment }
        runUntil(1) { false }
        assertTrue(lock.requireDialog().isShowing)
        // the lock shows the configuration's embedded content "capping", the page it names
        val web = find(lock.requireDialog().window!!.decorView) { it is android.webkit.WebView } as com.torralio.capping.CappingView
        assertEquals(server.baseUrl() + "/pages/capping.html", shadowOf(web).lastLoadedUrl)
        // its "Lire ici" (CappingView's bridge) takes the lock away and the account back to this device
        (shadowOf(web).getJavascriptInterface("LMFRAndroid") as unnamed.JavascriptBridge)
            .lmdHandleAction("""{"action":"capping.continueReading","parameters":{}}""")
        // Asks the server whether the other device may still read; the check looks for the text
        // false anywhere in the reply body.
        val otherDeviceRefused = { get("/capping/ping?user_id=${user.id}&magento_id=x&device_id=other-device").contains("false") }
        runUntil(10) { !lock.isAdded && otherDeviceRefused() }
        assertTrue(!lock.isAdded && otherDeviceRefused())
    }

    @Test
    fun aPageTheServerDoesNotHaveShowsItsErrorAndRetry() {
        // An id absent from the edition with an empty article list, so the single page cannot be
        // loaded.
        activity.navigationController.openEditorialPager("999", emptyList(), NavigationInfo())
        val navigator = (activity.routeController as RouteControllerImpl).fragmentNavigator
        val pager = runUntilFound { navigator.currentFragment() as? EditorialPagerFragment }
        val page = runUntilFound { pages(pager).firstOrNull { it.errorStateView.isShown } }
        assertNotNull(findCompose(page.requireView(), "Cet article n'a pas pu être chargé."))
        assertNotNull(findCompose(page.requireView(), "Réessayer"))
    }

    @Test
    fun theFavouriteButtonOfASignedOutReaderTellsToSignIn() {
        val page = page(openPager(), "101")
        click(page.requireView(), "Ajouter aux favoris")
        // FavoriteToggleContinuation: a signed-out reader is invited to sign in, nothing is sent
        val sheet = runUntilFound { activity.supportFragmentManager.findFragmentByTag("FAVORITES_AUTH_BOTTOM_SHEET") as? DialogFragment }
        assertEquals("Connectez-vous pour ajouter cet article à vos favoris.", sheet.requireView().findViewById<TextView>(R.id.incitement_message).text.toString())
        // The button still reads "Ajouter aux favoris": the signed-out tap did not toggle the
        // state.
        assertNotNull(findCompose(page.requireView(), "Ajouter aux favoris"))
    }

    @Test
    fun theConfigurationsKeepTheirFieldsThroughAParcel() {
        // Round trip through a Parcel: write, rewind to position 0 so reading starts at the data,
        // read back through the CREATOR, then recycle.
        fun <T : Parcelable> parcelled(config: T, creator: Parcelable.Creator<T>): T {
            val parcel = Parcel.obtain()
            config.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel).also { parcel.recycle() }
        }
        val article = parcelled(EditorialConfiguration.EditorialArticleConfiguration(hasCloseButton = true, analyticsSourceName = "une"),
            EditorialConfiguration.EditorialArticleConfiguration.CREATOR)
        assertEquals(true, article.hasCloseButton)
        assertEquals("une", article.analyticsSourceName)
        val tabs = EditorialConfiguration.EditorialStaticTabConfiguration(false, ArrayList(), null, TabStyle(0, null, null, 0, 0, null, null), "Titre", null, "b")
        assertEquals("b", parcelled(tabs, EditorialConfiguration.EditorialStaticTabConfiguration.CREATOR).selectedTabId)
        val webview = EditorialConfiguration.EditorialWebviewConfiguration(false, ArrayList(), null, null, true, false, true)
        assertTrue(parcelled(webview, EditorialConfiguration.EditorialWebviewConfiguration.CREATOR).handlesTabReselection)
    }

    // Helpers

    private fun openPager(): EditorialPagerFragment {
        // Parses the edition with the app's own Moshi from ParserModule, the same adapter setup as
        // the app, so the articles match what it would hand the pager.
        val edition = ParserModule().provideMoshi().adapter(Edition::class.java)
            .fromJson(File(content, "editions/edition-2026-12-15-free/edition.v2.json").readText())!!
        val articles = edition.articlesList!!
        // Opens the pager on the first article's frontId with the whole list, the way the kiosk's
        // selection would.
        activity.navigationController.openEditorialPager(articles[0].frontId, articles, NavigationInfo())
        val navigator = (activity.routeController as RouteControllerImpl).fragmentNavigator
        return runUntilFound { navigator.currentFragment() as? EditorialPagerFragment }
    }

    /**
     * Only the pages the pager's child fragment manager currently holds; pages it has not created
     * yet are absent.
     */
    private fun pages(pager: EditorialPagerFragment) = pager.childFragmentManager.fragments.filterIsInstance<ArticleFragment>()

    /** The page of [id] once its web view got its page; the web view reports the page loaded. */
    private fun page(pager: EditorialPagerFragment, id: String): ArticleFragment {
        // A page counts only once its web view has received HTML through loadDataWithBaseURL.
        val page = runUntilFound {
            pages(pager).firstOrNull { it.editorialElementId == id && it.contentWebView?.let { w -> shadowOf(w).lastLoadDataWithBaseURL } != null }
        }
        val web = page.contentWebView!!
        // The shadow web view records the loaded data but never finishes a load, so the test calls
        // the client's onPageFinished itself with the recorded base URL.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadDataWithBaseURL.baseUrl)
        // Waits up to 2 s for the page to show its web view but does not assert it; callers check
        // visibility themselves.
        runUntil(2) { web.visibility == View.VISIBLE }
        return page
    }

    /**
     * The HTML string the page last handed to its web view.
     */
    private fun loaded(page: ArticleFragment): String = shadowOf(page.contentWebView!!).lastLoadDataWithBaseURL.data

    private fun signIn(email: String, password: String): User {
        val graph = AppComponentProvider.get()
        val url = server.baseUrl() + "/user/login"
        // Logs in through the app's own network service with the email form; body()!! throws if
        // the server refuses.
        val user = graph.userAPINetworkServiceProvider.get().login(url, linkedMapOf("mail" to email, "password" to password, "type" to "email")).body()!!
        (graph.userInfoServiceProvider.get() as UserInfoServiceImpl).updateUser(user)
        return user
    }

    /**
     * A new client with no cookie jar, so these requests carry no session; use closes the
     * response.
     */
    private fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).build()).execute().use { it.body()!!.string() }

    /** The favourites the server keeps for the signed-in account (login of a second session). */
    private fun serverFavorites(): List<String> {
        // A fresh in-memory cookie jar per call, sending every kept cookie to any URL, so the
        // favourites request carries the session of the login just before it.
        val client = OkHttpClient.Builder().cookieJar(object : okhttp3.CookieJar {
            val cookies = ArrayList<okhttp3.Cookie>()
            override fun saveFromResponse(url: okhttp3.HttpUrl, list: List<okhttp3.Cookie>) { cookies.addAll(list) }
            override fun loadForRequest(url: okhttp3.HttpUrl) = cookies
        }).build()
        val form = okhttp3.FormBody.Builder().add("mail", "abonne@newsapp.example").add("password", "matin2026").build()
        // The login response is closed unread; only the cookies it sets matter.
        client.newCall(Request.Builder().url(server.baseUrl() + "/user/login").post(form).build()).execute().close()
        val body = client.newCall(Request.Builder().url(server.baseUrl() + "/user/favorites").build()).execute().use { it.body()!!.string() }
        val list = JSONObject(body).getJSONArray("favorites")
        // Maps the favorites array to its ids; an empty array gives an empty list.
        return (0 until list.length()).map { list.getJSONObject(it).getString("id") }
    }

    private fun click(root: View, text: String) {
        // Looks first in the first Compose root found depth-first, then in every Compose root
        // under root; throws if no node has the text.
        val node = find(root) { it is ViewRootForTest }?.let { semantics((it as ViewRootForTest).semanticsOwner.rootSemanticsNode, text) }
            ?: findCompose(root, text) ?: throw AssertionError("no $text on the page")
        // Runs the node's click action directly instead of dispatching a touch; config[...] throws
        // if the node has no OnClick.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // A fixed 1 s pump so the click's effects settle before the caller goes on.
        runUntil(1) { false }
    }

    private fun findCompose(view: View, text: String): SemanticsNode? {
        // Depth-first over the view tree: the first Compose root with a matching node wins.
        if (view is ViewRootForTest) semantics(view.semanticsOwner.rootSemanticsNode, text)?.let { return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) findCompose(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun semantics(node: SemanticsNode, text: String): SemanticsNode? {
        // Matches only a whole text equal to the string among the node's Text values, then
        // searches the children in order.
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return node
        return node.children.firstNotNullOfOrNull { semantics(it, text) }
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        // Pre-order search: the view itself is tested before its children.
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun touch(view: View, x: Float) {
        val time = SystemClock.uptimeMillis()
        val y = view.height / 2f
        // Down and up at the same point, mid-height and 50 ms apart, so the slider reads it as a
        // tap at x.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** The first activity the app started that [test] accepts (the startup rules' own are passed over). */
    private fun started(test: (Intent) -> Boolean): Intent =
        runUntilFound { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull(test) }

    /**
     * Keeps the last non-null result of find; if none comes within the time, it throws with the
     * limit in its message.
     */
    private fun <T> runUntilFound(seconds: Int = 15, find: () -> T?): T {
        var found: T? = null
        runUntil(seconds) { find().also { found = it } != null }
        return found ?: throw AssertionError("not found in $seconds s")
    }

    private fun runUntil(seconds: Int = 15, done: () -> Boolean) {
        // The deadline is wall-clock time, so slow background work or slow server replies still
        // get the full limit.
        val deadline = System.currentTimeMillis() + seconds * 1000
        // done is checked before the first pump, so an already true condition returns at once; on
        // a timeout the loop just ends without failing.
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each round advances the main looper by 100 ms of its own clock, then sleeps 50 ms so
            // the server and other threads progress in real time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }
}
