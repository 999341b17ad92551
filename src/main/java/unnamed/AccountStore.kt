package unnamed

/**
 * The stored account of the user as the settings screen is given it (AppComponent
 * accountStoreProvider). The settings menu reads nothing from it.
 */
interface AccountStore
