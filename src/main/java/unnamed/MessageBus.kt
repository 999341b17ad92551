package unnamed

/**
 * The app's event bus (Otto): MainActivity and its subscriber register on it while they live.
 */
typealias MessageBus = com.squareup.otto.Bus
