package unnamed

/**
 * Why the update screen is opened by the startup rules: a forced update (the running version is
 * discontinued) or an incentive to update (the running version is deprecated).
 */
enum class ForcedUpdateType {
    FORCED,
    INCENTIVE
}
