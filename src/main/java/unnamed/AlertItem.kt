package unnamed

import fr.torralio.foundation.features_configuration.Alert

/** Alert row on top of the settings menu. */
class AlertItem(@JvmField val alert: Alert) : SettingsItem
