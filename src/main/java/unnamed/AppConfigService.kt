package unnamed

import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager

/** The app configuration as the settings screens are given it. */
typealias AppConfigService = ConfManager<Configuration>
