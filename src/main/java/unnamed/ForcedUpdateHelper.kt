package unnamed

/**
 * What the startup rules and the update screen share: the navigator that opens the update screen
 * and the store that remembers when it was shown.
 */
class ForcedUpdateHelper(
    val navigator: AppUpdaterNavigator,
    val forcedUpdateStore: ForcedUpdateStore,
)
