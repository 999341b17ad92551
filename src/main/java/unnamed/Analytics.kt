package unnamed

/**
 * The analytics tracker as the view models and their modules name it (AppComponent.analytics()).
 */
typealias Analytics = AnalyticsTracker
