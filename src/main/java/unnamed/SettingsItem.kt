package unnamed

/**
 * A row of the settings menu list. [SettingsAdapter] picks the row layout from the concrete type.
 */
interface SettingsItem
