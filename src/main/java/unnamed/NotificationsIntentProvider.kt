/*
 * Builds an explicit intent for the preferences activity, naming the fragment to host and the
 * title.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.torralio.android.account.ui.AlertsPreferencesFragment
import com.torralio.android.account.ui.PreferencesActivity

/**
 * The app's notification settings: the alerts preferences, in the preference-like screen.
 */
object NotificationsIntentProvider {

    /**
     * Each call returns a new intent; the fragment is passed as its class-name string and the
     * title as a literal.
     */
    fun createIntent(context: Context): Intent =
            Intent(context, PreferencesActivity::class.java)
                    .putExtra(PreferencesActivity.FRAGMENT_CLASS_NAME_KEY, AlertsPreferencesFragment::class.java.name)
                    .putExtra(PreferencesActivity.TITLE_KEY, "Notifications")
}
