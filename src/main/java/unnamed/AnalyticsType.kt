package unnamed

/**
 * What a tracker reports to: audience analytics, advertising or personalization (the consent
 * categories).
 */
enum class AnalyticsType {
    ANALYTICS,
    ADS,
    PERSONALIZATION,
}
