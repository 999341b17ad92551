package unnamed

/**
 * The bases of the classic analytics properties (com.torralio.morning.analytics.model): what a page
 * or an event of com.torralio.android.analytics carries.
 */
typealias BaseProperties = com.torralio.android.analytics.Properties

typealias EventProperties = com.torralio.android.analytics.Properties
