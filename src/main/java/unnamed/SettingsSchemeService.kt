package unnamed

/**
 * Navigation out of the settings screens (AppComponent.settingsSchemeService()).
 */
interface SettingsSchemeService
