package unnamed

import android.content.SharedPreferences
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager

/**
 * The user's consent: whether it was given, to which version of the consent page and when.
 * The consent is asked again when the configuration's cmp.version is newer than the one answered,
 * or once cmp.display_timeout (seconds) has passed since the answer.
 */
class CmpService(
    private val preferences: SharedPreferences,
    private val confManager: ConfManager<Configuration>,
) {

    var isStarted: Boolean = false
        private set

    /**
     * Version of the consent page answered, 0 when never answered.
     */
    var consentVersion: Int = 0
        private set

    var consentDate: Long = 0L
        private set

    var isAccepted: Boolean = false
        private set

    fun start() {
        consentVersion = preferences.getInt(KEY_VERSION, 0)
        consentDate = preferences.getLong(KEY_DATE, 0L)
        isAccepted = preferences.getBoolean(KEY_ACCEPTED, false)
        isStarted = true
    }

    /**
     * True when the configuration has a consent page and the user never answered it, answered an
     * older version, or answered longer ago than the display timeout.
     */
    fun isRequiredAndNotShownAndNeverAccepted(): Boolean {
        val cmp = confManager.getConf().cmp ?: return false
        if (consentVersion == 0) {
            return true
        }
        if ((cmp.version ?: 0) > consentVersion) {
            return true
        }
        val timeout = cmp.displayTimeout ?: return false
        return System.currentTimeMillis() - consentDate > timeout * 1000
    }

    fun saveConsent(accepted: Boolean) {
        consentVersion = confManager.getConf().cmp?.version ?: 1
        consentDate = System.currentTimeMillis()
        isAccepted = accepted
        preferences.edit()
            .putInt(KEY_VERSION, consentVersion)
            .putLong(KEY_DATE, consentDate)
            .putBoolean(KEY_ACCEPTED, accepted)
            .apply()
    }

    companion object {
        const val KEY_VERSION = "fr.torralio.app.cmp.version"
        const val KEY_DATE = "fr.torralio.app.cmp.date"
        const val KEY_ACCEPTED = "fr.torralio.app.cmp.accepted"
    }
}
