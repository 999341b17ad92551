package unnamed

/**
 * A screen that keeps the source it was given.
 */
interface AnalyticsSourceHolder : AnalyticsSourceSetter
