package unnamed

/**
 * Tells whether the app is shown; bound in the application graph
 * (AppComponent.visibilityHelperProvider).
 */
interface VisibilityHelper
