package unnamed

/** Section title of the settings menu. */
data class HeaderItem(@JvmField val title: String) : SettingsItem
