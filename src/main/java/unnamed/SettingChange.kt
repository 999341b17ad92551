package unnamed

import com.torralio.morning.refonte.configuration.model.Configuration

/**
 * What a settings configuration listener receives: the previous and the new configuration.
 */
typealias SettingChange = Configuration
