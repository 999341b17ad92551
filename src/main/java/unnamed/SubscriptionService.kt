package unnamed

/**
 * The user's subscription (bound in the application graph: AppComponent.subscriptionServiceProvider).
 */
interface SubscriptionService
