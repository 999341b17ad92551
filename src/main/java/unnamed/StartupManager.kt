package unnamed

/**
 * Runs the migrations of stored data once at start; bound in the application graph
 * (AppComponent.startupManagerProvider).
 */
interface StartupManager
