/*
 * Four Robolectric tests drive the preferences screens: the alerts fragment and the
 * restore-purchase fragment hosted by PreferencesActivity, and PreferencesListActivity opened with
 * "menu" as its navigation source, once signed out and once with an account in AccountManager.
 * Results are read only from views, started intents, SharedPreferences and the content resolver's
 * sync status, never from the activities' fields. The two list tests forget the process-wide
 * account controller first, so the account state comes from this test's application alone.
 */
package com.torralio.android.account.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceManager
import com.torralio.android.account.AccountController
import com.torralio.android.account.forgetAccountController
import com.torralio.android.account.synchronization.User
import com.torralio.morning.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLooper
import unnamed.runUntil

/**
 * Classic preferences: the preferences list, opened as the editions list's menu opens it, offers a signed-out
 * reader the login, which it opens for its result; PreferencesActivity, started as PreferencesActivity.startPreferences starts it, is
 * injected from the classic graph and hands it on to its alerts fragment; the push choice is kept over a restart.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicPreferencesTest {

    @Test
    fun alertsScreenIsInjectedAndKeepsThePushChoice() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PreferencesActivity::class.java)
                .putExtra("fragment_class_name_key", AlertsPreferencesFragment::class.java.name)
                .putExtra("title_key", "Alertes")
        val screen = Robolectric.buildActivity(PreferencesActivity::class.java, intent).setup()
        val key = app.getString(R.string.shared_pref_notif_registered)
        // This is a local function rather than a value because recreate() builds a new activity
        // and fragment. A box looked up before would belong to the destroyed instance.
        fun push() = (screen.get().supportFragmentManager.fragments.last() as AlertsPreferencesFragment)
                .findPreference<CheckBoxPreference>(key)!!
        // With nothing stored, the box starts checked, so the first click turns push off.
        assertTrue(push().isChecked)

        push().performClick()
        // recreate() tears the activity down and builds it again, so the unchecked box afterwards
        // must come from the stored value. The next check also reads that value directly, with a
        // default of true.
        screen.recreate()
        assertFalse(push().isChecked)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key, true))
    }

    @Test
    fun preferencesListOffersTheLoginAndOpensIt() {
        // With no controller and no account, the list shows the login entry and hides log-off.
        forgetAccountController()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PreferencesListActivity::class.java).putExtra("nav_source", "menu")
        val screen = Robolectric.buildActivity(PreferencesListActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_handle_login).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_logoff).visibility)

        screen.findViewById<View>(R.id.ll_handle_login).performClick()
        // nextStartedActivityForResult only records starts made for a result, so this also checks
        // that the login is opened that way and not with a plain start.
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(screen).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun preferencesListSyncsTheSignedInAccountAndShowsWhatTheSyncStored() {
        forgetAccountController()
        val app = RuntimeEnvironment.getApplication()
        // The account is added straight to AccountManager, with no login screen, so the list finds
        // a signed-in account when it opens.
        val account = Account("lecteur@newsapp.example", AccountController.ACCOUNT_TYPE)
        AccountManager.get(app).addAccountExplicitly(account, "lecture", null)
        val intent = Intent(app, PreferencesListActivity::class.java).putExtra("nav_source", "menu")
        val screen = Robolectric.buildActivity(PreferencesListActivity::class.java, intent).setup().get()
        // Opened, the list asks the account's synchronization; the reader is not known as a subscriber yet.
        assertEquals(1, ShadowContentResolver.getStatus(account, app.getString(R.string.authentication_provider)).syncRequests)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_preferences_ut_restore).visibility)

        // The synchronization stores a subscriber: the list refreshes itself and no longer offers the restore.
        AccountController.getInstance(app).sync().setUser(User(email = account.name, premium = true))
        // The refresh happens after setUser returns, so a single check at once could still see the
        // old visibility. runUntil's answer is asserted, so the test fails if the entry never
        // hides.
        assertTrue(runUntil { screen.findViewById<View>(R.id.ll_preferences_ut_restore).visibility == View.GONE })
    }

    @Test
    fun restoreScreenAnswersThatBillingIsNotThere() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PreferencesActivity::class.java)
                .putExtra("fragment_class_name_key", RestorePurchaseFragment::class.java.name)
                .putExtra("title_key", "Restaurer")
        val screen = Robolectric.buildActivity(PreferencesActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.restore_bt_restore).performClick()
        // idleMainLooper runs the tasks the click posted to the main thread, so the billing answer
        // is shown before the checks.
        ShadowLooper.idleMainLooper()

        // Child 0 of the ViewFlipper is the one the screen stays on when billing is not there.
        assertEquals(0, screen.findViewById<ViewFlipper>(R.id.restore_vf).displayedChild)
        // texts walks the view tree depth-first and collects the text of every TextView, so the
        // message is found wherever the layout puts it inside the activity's window.
        fun texts(v: View): List<CharSequence> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
                else listOfNotNull((v as? TextView)?.text)
        assertTrue(texts(screen.window.decorView).contains(app.getString(R.string.restore_billing_not_supported)))
    }
}
