package unnamed

/**
 * The navigator's name for the settings screen a [fr.torralio.settings.settings.ViewState] opens.
 */
typealias ScreenType = MenuTarget
