package unnamed

/**
 * A screen that keeps what it was given (its analytics source, its navigation) until its lifecycle
 * lets it hand it on to the page it shows.
 */
interface LifecycleAware
