package unnamed

/**
 * What the app tells its servers about itself and the user; bound in the application graph
 * (AppComponent.appMetadataProvider).
 */
interface AppMetadata
