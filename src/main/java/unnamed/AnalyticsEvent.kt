package unnamed

/**
 * The events known by their index alone ("kiosk_display" is 16, ...): the screens name them
 * AnalyticsEvent or EventValue.
 */
typealias AnalyticsEvent = AnalyticsEventNameProvider

typealias EventValue = AnalyticsEventNameProvider
