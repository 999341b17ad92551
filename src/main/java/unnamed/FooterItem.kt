package unnamed

/** Footer with the app logo, always the last row. */
object FooterItem : SettingsItem
