/*
 * Adapts the configuration manager for the settings screen. Listeners go straight into the
 * manager's listener list, and the account link comes from the current configuration. Both prompt
 * titles and the account-management text are null.
 */
package unnamed

import android.net.Uri
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager

/**
 * [SettingsConfiguration] read from the app configuration; a listener is a listener of the
 * configuration manager.
 */
class AppSettingsConfiguration(val configurationService: ConfManager<Configuration>) : SettingsConfigurationImpl {

    override fun addChangeListener(listener: (Configuration?, Configuration?) -> Unit) {
        configurationService.listeners.add(listener)
    }

    override fun removeChangeListener(listener: (Configuration?, Configuration?) -> Unit) {
        configurationService.listeners.remove(listener)
    }

    override fun loginPromptTitle(): String? = null

    override fun signUpPromptTitle(): String? = null

    override fun accountManagement(): String? = null

    override fun showsAccountLink(): Boolean = accountLinkUri() != null

    /**
     * The configuration is read again on each call. The result is null when user, urls or
     * webAccount is missing.
     */
    override fun accountLinkUri(): Uri? =
        configurationService.getConf().user?.urls?.webAccount?.let(Uri::parse)
}
