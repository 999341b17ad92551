package unnamed

/**
 * Theme of the settings screens (AppComponent.settingsThemeConfiguration()): the theme mode the
 * user chose, which the screens apply.
 */
class SettingsThemeConfiguration(val userSettingsService: UserSettingsService)
