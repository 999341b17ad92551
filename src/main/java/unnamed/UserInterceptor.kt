package unnamed

/**
 * Adds the user's identity to the app's service requests; bound in the application graph
 * (AppComponent.userInterceptorProvider).
 */
interface UserInterceptor
