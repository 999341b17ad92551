package unnamed

/** The settings screens' scheme service (links, consent screen) under the name the account screens use. */
typealias SettingsCmpProvider = SettingsSchemeService
