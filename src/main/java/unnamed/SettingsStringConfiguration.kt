package unnamed

/**
 * Labels of the settings menu (AppComponent.settingsStringConfiguration()). The menu's labels are
 * written in its view model, so none is configured.
 */
class SettingsStringConfiguration : SettingsCallbacks
