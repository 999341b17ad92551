/*
 * Opens the alerts screen with push stored as off and the token marked as registered, clicks the
 * push box, and checks both the box and the registration flag afterwards.
 */
package com.torralio.android.account.ui

import android.content.Context
import android.content.Intent
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceManager
import com.torralio.morning.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Classic preferences: switching the alerts screen's push choice back on sends the device's token to the
 * back end again: the account module's registration forgets that the token was registered.
 */
@RunWith(RobolectricTestRunner::class)
class AlertsPushSwitchOnTest {

    @Test
    fun switchingPushOnRegistersTheTokenAgain() {
        val app = RuntimeEnvironment.getApplication()
        val key = app.getString(R.string.shared_pref_notif_registered)
        // commit() writes at once, so the off value is stored before the screen is built and the
        // click below is the switch from off to on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, false).commit()
        val push = app.getSharedPreferences("com.torralio.morning.push", Context.MODE_PRIVATE)
        // The flag starts true, so a false at the end can only come from the click. The check
        // reads it with a default of true, so a removed key would also fail.
        push.edit().putBoolean("REGISTERED_TO_LE_MONDE_BACK_END", true).commit()
        // The two extras name the fragment class PreferencesActivity hosts and its title. The
        // hosted AlertsPreferencesFragment is then the last fragment in the manager.
        val intent = Intent(app, PreferencesActivity::class.java)
                .putExtra("fragment_class_name_key", AlertsPreferencesFragment::class.java.name)
                .putExtra("title_key", "Alertes")
        val screen = Robolectric.buildActivity(PreferencesActivity::class.java, intent).setup().get()
        val box = (screen.supportFragmentManager.fragments.last() as AlertsPreferencesFragment)
                .findPreference<CheckBoxPreference>(key)!!

        box.performClick()

        assertTrue(box.isChecked)
        assertFalse(push.getBoolean("REGISTERED_TO_LE_MONDE_BACK_END", true))
    }
}
