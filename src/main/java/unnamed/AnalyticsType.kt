package unnamed

/**
 * What a tracker reports to: audience analytics or advertising.
 */
enum class AnalyticsType {
    ANALYTICS,
    ADS,
}
