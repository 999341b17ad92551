package unnamed

/**
 * The user's consent to analytics, as the consent screen (CMP) recorded it on the device; bound
 * in the application graph (AppComponent.analyticsConsentProvider).
 */
interface AnalyticsConsent
