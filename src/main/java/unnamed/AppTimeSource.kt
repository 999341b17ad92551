package unnamed

/**
 * The time the app reasons with; bound in the application graph (AppComponent.timeSourceProvider).
 */
interface AppTimeSource
