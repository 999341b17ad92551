package unnamed

/**
 * Opens the app's own links (scheme and universal links) through the navigator; bound in the
 * application graph (AppComponent.appLinkHandlerProvider).
 */
interface AppLinkHandler
