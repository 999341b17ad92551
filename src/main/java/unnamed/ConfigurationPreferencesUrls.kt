package unnamed

import com.torralio.android.account.ui.PreferencesUrls
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager

/**
 * The legal pages of the app configuration (`application.urls`) for the conditions screen.
 */
class ConfigurationPreferencesUrls(private val confManager: ConfManager<Configuration>) : PreferencesUrls {

    override fun getConfidentiality(): String? = confManager.getConf().application?.urls?.privacyPolicy

    override fun getLegalMentions(): String? = confManager.getConf().application?.urls?.legalNotice

    override fun getGeneralConditions(): String? = confManager.getConf().application?.urls?.salesConditions

    /** The configuration names no such endpoint. */
    override val billingAccountRestoration: String?
        get() = null
}
