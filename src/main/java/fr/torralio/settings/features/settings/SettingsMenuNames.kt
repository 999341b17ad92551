package fr.torralio.settings.features.settings

/**
 * The settings menu's view model and view state under the package the settings menu imports them from.
 */
typealias SettingsMenuViewModel = fr.torralio.settings.settings.presentation.SettingsMenuViewModel

typealias ViewSource = fr.torralio.settings.settings.ViewSource

typealias ViewState = fr.torralio.settings.settings.ViewState
