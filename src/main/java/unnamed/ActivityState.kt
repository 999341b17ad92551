package unnamed

/**
 * Lifecycle states of an activity as the visibility helpers report them.
 */
enum class ActivityState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED
}
