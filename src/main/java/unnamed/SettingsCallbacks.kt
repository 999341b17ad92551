package unnamed

/**
 * What the settings adapter is handed by its screen (the first-commit adapter's name for it);
 * SettingsStringConfiguration is the one the screen builds.
 */
interface SettingsCallbacks
