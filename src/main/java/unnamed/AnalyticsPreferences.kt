package unnamed

/**
 * The analytics choices kept on the device; bound in the application graph
 * (AppComponent.analyticsPreferencesProvider).
 */
interface AnalyticsPreferences
