package unnamed

import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager

/**
 * Hands the application's configuration manager to objects that are built before it is needed.
 */
class ConfManagerHolder(val confManager: ConfManager<Configuration>)
