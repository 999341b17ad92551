package unnamed

import android.content.Context
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager

/**
 * The running version's status in the configuration's application.versions: "discontinued"
 * forces the update, "deprecated" suggests it. load() reads it again from the current
 * configuration.
 */
class ForcedUpdateConfig(
    private val context: Context,
    private val confManager: ConfManager<Configuration>,
) {

    var isForcedIsTrue: Boolean = false
        private set

    var isIncentiveActive: Boolean = false
        private set

    fun load() {
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val status = confManager.getConf().application?.versions
            ?.firstOrNull { it.version == versionName }
            ?.status
        isForcedIsTrue = status == "discontinued"
        isIncentiveActive = status == "deprecated"
    }

    /**
     * The incentive is offered only when the configuration gives its timeout
     * (application.deprecated_timeout).
     */
    fun isIncentive(): Boolean = confManager.getConf().application?.deprecatedTimeout != null
}
