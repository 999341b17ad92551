package unnamed

/** Divider line between menu sections. */
object DividerItem : SettingsItem
