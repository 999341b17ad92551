package unnamed

import android.content.SharedPreferences
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager

/**
 * The update screen writes the time it was shown in lastCheckTimePreference; the incentive is
 * shown again once the configuration's application.deprecated_timeout (seconds) has passed since.
 */
class ForcedUpdateStoreImpl(
    preferences: SharedPreferences,
    private val confManager: ConfManager<Configuration>,
) : ForcedUpdateStore {

    val lastCheckTimePreference = LongPreference(preferences, "fr.torralio.app.forced_update.last_check_time")

    override fun isIncentive(): Boolean {
        val timeoutMillis = ((confManager.getConf().application?.deprecatedTimeout ?: 0.0) * 1000).toLong()
        return System.currentTimeMillis() - lastCheckTimePreference.get() >= timeoutMillis
    }
}
