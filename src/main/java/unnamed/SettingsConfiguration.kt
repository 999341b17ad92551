package unnamed

import android.net.Uri
import com.torralio.morning.refonte.configuration.model.Configuration

/**
 * What the settings menu reads from the app configuration. Listeners hear every configuration
 * change (previous and new configuration).
 */
interface SettingsConfiguration {

    fun addChangeListener(listener: (Configuration?, Configuration?) -> Unit)

    fun removeChangeListener(listener: (Configuration?, Configuration?) -> Unit)

    /** Title over the login row of a subscriber without account; null: the menu's own. */
    fun loginPromptTitle(): String?

    /** Title over the sign-up row of a subscriber without account; null: the menu's own. */
    fun signUpPromptTitle(): String?

    /** Label of the account management row; null: the menu's own. */
    fun accountManagement(): String?

    /** Whether the menu links to the user's web account page. */
    fun showsAccountLink(): Boolean

    /** The user's web account page (configuration `user.urls.web_account`). */
    fun accountLinkUri(): Uri?
}
