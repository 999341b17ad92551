package unnamed

/**
 * The user's settings as the settings screens read and change them; bound in the application
 * graph (AppComponent.settingsRepositoryProvider).
 */
interface SettingsRepository
