/*
 * Drives account and subscription journeys end to end through MainActivity. Each test starts the
 * app with startApp and opens a screen through the component's navigation manager. It waits for
 * the fragment with shown, fills and submits its form with type and logIn, and polls the outcome
 * with runUntil. Outcomes are read from the views and also from shared app state, the user info
 * and the account data source. That state persists across the steps of one test, so a later step
 * sees an earlier login or logout. The server behind withStandIn answers the requests, and its
 * base URL reaches the test lambda as its parameter.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import com.torralio.morning.R
import com.torralio.morning.refonte.feature.main.MainActivity
import fr.torralio.configuration.withStandIn
import fr.torralio.foundation.navigation.NavigationInfo
import java.net.URL
import java.time.Duration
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
 * Jobs 15-17 (account and subscription) as a user goes through them, from MainActivity against the
 * stand-in server: the screens the routes open, their forms and buttons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class AccountJourneysTest {

    /** A new address signs up and the settings show the account. */
    @Test
    fun signUpLogsTheNewUserIn() = withStandIn {
        // startApp has already set the tutorial flag and waited for the kiosk, so the sign-up
        // route opens on top of a settled stack.
        val activity = startApp()
        AppComponentProvider.component().navigationManager().openSignUp(NavigationInfo(), null, false)
        // shown returns the fragment's root view, so every lookup below goes through view ids
        // rather than the fragment object.
        val form = shown<AuthenticationSettingsFragment>(activity)
        form.type(R.id.auth_email, "nouveau@newsapp.example")
        form.type(R.id.auth_password, "secret123")
        form.findViewById<View>(R.id.auth_submit).performClick()
        // The logged-in view is polled rather than asserted at once: runUntil lets the looper and
        // the server exchange move between checks.
        runUntil { form.findViewById<View>(R.id.auth_logged_in).isShown }

        // The settings screen is opened fresh, and the address is looked for as exact text
        // anywhere in its view tree, polled because the screen may fill in after it appears.
        AppComponentProvider.component().navigationManager().openSettings(NavigationInfo())
        val settings = shown<SettingsFragment>(activity)
        runUntil { settings.findText("nouveau@newsapp.example") != null }
        // The shared user info agrees with what the settings screen shows.
        assertTrue(user().isLoggedIn())
    }

    /** An address that has an account can't sign up again; the app says so in its own words. */
    @Test
    fun signUpOfAnAddressInUseIsRefused() = withStandIn {
        val activity = startApp()
        AppComponentProvider.component().navigationManager().openSignUp(NavigationInfo(), null, false)
        val form = shown<AuthenticationSettingsFragment>(activity)
        // logIn only types into auth_email and auth_password and taps auth_submit, so it also
        // drives the sign-up form, which uses the same ids.
        form.logIn("lecteur@newsapp.example", "autre2026")
        runUntil { form.findViewById<View>(R.id.auth_error_message).isShown }
        // startsWith pins only the opening sentence and leaves room for any text after it.
        assertTrue(form.findViewById<TextView>(R.id.auth_error_message).text.startsWith("Cette adresse email est déjà utilisée."))
        // A refused sign-up leaves the user logged out.
        assertFalse(user().isLoggedIn())
    }

    /**
     * SuspendWorker kind 2, AuthLoginContinuation: no password and a wrong one show the app's own words; the
     * right one logs in, its account is kept for the silent login and its session cookie given to
     * the web views; logout, and login again.
     */
    @Test
    fun wrongPasswordIsRefusedThenLogoutAndLoginAgain() = withStandIn {
        val activity = startApp()
        val navigation = AppComponentProvider.component().navigationManager()
        // The same account data source instance is kept for the whole test and read again after
        // logout and the second login.
        val accounts = AppComponentProvider.component().accountDataSourceProvider.get()
        navigation.openLogin(NavigationInfo(), null, false)
        var form = shown<AuthenticationSettingsFragment>(activity)
        // The empty password is typed as empty text, and the message is compared whole, unlike the
        // prefix check of the sign-up test.
        form.logIn("lecteur@newsapp.example", "")
        runUntil { form.findViewById<View>(R.id.auth_error_message).isShown }
        assertEquals("Vous devez saisir un mot de passe.", form.findViewById<TextView>(R.id.auth_error_message).text.toString())
        form.logIn("lecteur@newsapp.example", "mauvais")
        // The wait is on the title text, not on visibility: the error view is already shown from
        // the empty-password step, so isShown would pass at once.
        runUntil { form.findViewById<TextView>(R.id.auth_error_title).text.toString() == "E-mail ou mot de passe non reconnu" }
        assertFalse(user().isLoggedIn())
        form.logIn("lecteur@newsapp.example", "lecture")
        runUntil { user().isLoggedIn() }
        // The account stored for the silent login carries the address as its name; the !! fails
        // the test if none was stored.
        assertEquals("lecteur@newsapp.example", accounts.getAccount()!!.name)
        // The session cookie reaches the web views (CookieSyncHelper).
        assertTrue(CookieManager.getInstance().getCookie(it).orEmpty().contains("standin_session="))

        navigation.openSettings(NavigationInfo())
        val settings = shown<SettingsFragment>(activity)
        runUntil { settings.findText("Déconnexion") != null }
        // The logout row is found by its label and clicked as soon as it exists.
        settings.findText("Déconnexion")!!.performClick()
        // The login flag drops on the click itself, while the stored account goes later, hence an
        // assertion here and a wait on the next line.
        assertFalse(user().isLoggedIn())
        runUntil { accounts.getAccount() == null }

        navigation.openLogin(NavigationInfo(), null, false)
        // form is reassigned because the login screen is opened anew, and the earlier fragment's
        // view is not reused.
        form = shown<AuthenticationSettingsFragment>(activity)
        form.logIn("lecteur@newsapp.example", "lecture")
        runUntil { user().isLoggedIn() }
        assertEquals("lecteur@newsapp.example", user().getEmail())
    }

    /**
     * SuspendWorker kind 5: a wrong current password is shown under its field in the app's
     * words (code 82); with the right one the server takes the new password.
     */
    @Test
    fun changePasswordShowsTheWrongCurrentPasswordThenChangesIt() = withStandIn {
        val activity = startApp()
        val navigation = AppComponentProvider.component().navigationManager()
        navigation.openLogin(NavigationInfo(), null, false)
        // Logging in through the login form first means the change-password screen starts from a
        // logged-in user.
        shown<AuthenticationSettingsFragment>(activity).logIn("lecteur@newsapp.example", "lecture")
        runUntil { user().isLoggedIn() }
        navigation.openChangePassword(NavigationInfo(), false)
        val form = shown<ChangePasswordFragment>(activity)
        form.type(R.id.tiet_current_password, "mauvais")
        form.type(R.id.tiet_new_password, "nouveau2026")
        form.findViewById<View>(R.id.btn_change_password).performClick()
        val current = form.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.til_current_password)
        // The layout's error is null until the refusal sets it, so its appearance is the signal.
        runUntil { current.error != null }
        assertTrue(current.error.toString().startsWith("Le mot de passe actuel est incorrect."))
        // Only the current password is retyped; the new-password field still holds nouveau2026
        // from the first attempt.
        form.type(R.id.tiet_current_password, "lecture")
        form.findViewById<View>(R.id.btn_change_password).performClick()
        // The flipper's child at index 2 is the state waited for after a successful change.
        runUntil { form.findViewById<ViewFlipper>(R.id.vf_change_password).displayedChild == 2 }
        // The silent login's account (AccountDataSource) keeps the new password.
        val accounts = AppComponentProvider.component().accountDataSourceProvider.get()
        // The password is read straight from the Android AccountManager for the stored account, so
        // the change reached the silent login's credentials.
        assertEquals("nouveau2026", accounts.accountManager.getPassword(accounts.getAccount()))
    }

    /** Lost password mails a link; the link opens the reset screen, whose new password then logs in. */
    @Test
    fun lostPasswordLinkOpensTheResetScreen() = withStandIn { base ->
        val first = startApp()
        AppComponentProvider.component().navigationManager().openLogin(NavigationInfo(), null, false)
        val login = shown<AuthenticationSettingsFragment>(first)
        // The address is typed only on the login form, before the lost-password tap opens
        // PasswordFragment in the same activity.
        login.type(R.id.auth_email, "lecteur@newsapp.example")
        login.findViewById<View>(R.id.auth_lost_password).performClick()
        val request = shown<PasswordFragment>(first)
        request.findViewById<View>(R.id.btn_forgot_password_send).performClick()
        runUntil { request.findViewById<View>(R.id.msg_success).isShown }
        // The server's mailbox endpoint returns, as text, the mails sent to that address.
        val mails = URL("$base/_standin/mailbox?to=lecteur@newsapp.example").readText()
        val link = Regex("http://[^\" ]+token=[A-Za-z0-9_-]+").find(mails)!!.value

        // A second MainActivity is started with a VIEW intent for the link, as a tap on it would.
        // With an intent, startApp skips the kiosk wait, and shown waits for the reset screen
        // instead.
        val second = startApp(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        val reset = shown<PasswordFragment>(second)
        reset.type(R.id.tiet_reset_password, "nouveau2026")
        reset.findViewById<View>(R.id.btn_reset_password).performClick()
        runUntil { reset.findViewById<View>(R.id.msg_success).isShown }

        AppComponentProvider.component().navigationManager().openLogin(NavigationInfo(), null, false)
        // Logging in with the new password on the second activity shows the server took the reset.
        shown<AuthenticationSettingsFragment>(second).logIn("lecteur@newsapp.example", "nouveau2026")
        runUntil { user().isLoggedIn() }
    }

    /**
     * The subscription page opens; its "subscribe" (the page's bridge, BridgeCallHandler kind 3, then the
     * page listener DelegatingHandler kind 25) ends with the store's refusal, unpaid.
     */
    @Test
    fun subscriptionPurchaseEndsUnpaid() = withStandIn { base ->
        val activity = startApp()
        AppComponentProvider.component().navigationManager().openSubscription(NavigationInfo(), false)
        shown<SubscriptionSettingsFragment>(activity)
        // shown gives only the view, so the fragment itself is fetched again for its view model
        // and web view.
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<SubscriptionSettingsFragment>().last()
        runUntil { screen.viewModel.viewState.value is SubscriptionViewState.Loaded }
        // lastLoadedUrl is the last URL the WebView shadow was asked to load.
        assertEquals("$base/pages/subscription.html", shadowOf(screen.subscriptionWebView!!).lastLoadedUrl)

        // The shadow hands back the object registered as the page's JavaScript interface, so
        // calling lmdHandleAction here does what the page's script would do.
        val bridge = shadowOf(screen.subscriptionWebView!!).getJavascriptInterface("LMDAndroid") as BridgeCallHandler
        bridge.lmdHandleAction("""{"action":"subscribe","data":{"productId":"morning.monthly"}}""")
        runUntil { screen.viewModel.viewState.value is SubscriptionViewState.Failed }
        // The failed purchase leaves the user without a subscription.
        assertFalse(user().isSubscriber())
    }

    /** The page's "core.closeWebview" (BridgeCallHandler kind 3) closes the subscription screen. */
    @Test
    fun subscriptionPageClosesItself() = withStandIn {
        val activity = startApp()
        AppComponentProvider.component().navigationManager().openSubscription(NavigationInfo(), false)
        shown<SubscriptionSettingsFragment>(activity)
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<SubscriptionSettingsFragment>().last()
        val bridge = shadowOf(screen.subscriptionWebView!!).getJavascriptInterface("LMDAndroid") as BridgeCallHandler
        bridge.lmdHandleAction("""{"action":"core.closeWebview","data":{}}""")
        // The screen counts as closed once no SubscriptionSettingsFragment remains in the
        // activity's fragment manager.
        runUntil { activity.supportFragmentManager.fragments.none { it is SubscriptionSettingsFragment } }
    }

    /**
     * Looked up through the component on every call, so each assertion reads the current user
     * state.
     */
    private fun user(): UserInfo = AppComponentProvider.component().userInfoServiceProvider.get().userInfo

    private fun startApp(intent: Intent? = null): MainActivity {
        // A reader who has seen the tutorial (its route would cover the account screens)
        AppComponentHolder.appComponent().storageServiceProvider.get().put("fr.torralio.app.app.tutorial_shown", true)
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        val activity = controller.setup().get()
        // Without an intent the first screen is the kiosk, and tests open their routes once it is
        // there. With an intent, the caller waits for the intent's own screen instead.
        if (intent == null) {
            runUntil { activity.supportFragmentManager.fragments.any { it is KioskFragment } }
        }
        return activity
    }

    /** The view of the last screen of type [T] once it is on screen. */
    private inline fun <reified T : Fragment> shown(activity: MainActivity): View {
        // lastOrNull picks the newest instance of T, and the wait ends only when that instance's
        // view is on screen. This is why requireView below finds a view.
        runUntil { activity.supportFragmentManager.fragments.lastOrNull { it is T }?.view?.isShown == true }
        return activity.supportFragmentManager.fragments.last { it is T }.requireView()
    }

    private fun View.type(id: Int, text: String) {
        // The field is awaited on screen before its text is set; the id must name an EditText.
        runUntil { findViewById<View>(id)?.isShown == true }
        findViewById<EditText>(id).setText(text)
    }

    private fun View.logIn(email: String, password: String) {
        type(R.id.auth_email, email)
        type(R.id.auth_password, password)
        findViewById<View>(R.id.auth_submit).performClick()
    }

    /**
     * Searches depth first, in child order, for a TextView whose whole text equals the argument.
     * The first match wins, and the result is null when nothing matches.
     */
    private fun View.findText(text: String): View? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is android.view.ViewGroup) {
            for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        }
        return null
    }

    private fun runUntil(done: () -> Boolean) {
        // Each pass advances the main looper by 100 ms and sleeps 20 ms of real time, so work on
        // other threads can progress. Within the 20-second wall-clock limit this allows at most
        // about a thousand passes.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // done is checked once more after the loop, so a condition met on the last pass still
        // passes; otherwise check throws with "not reached in time".
        check(done()) { "not reached in time" }
    }
}
