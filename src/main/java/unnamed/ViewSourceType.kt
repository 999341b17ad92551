package unnamed

/**
 * How the user came to a settings screen; stored by name in [fr.torralio.settings.settings.ViewSource].
 */
enum class ViewSourceType {
    SETTINGS,
    SCHEME,
    CHANGE_PASSWORD,
    POST_SUBSCRIPTION,
    SUBSCRIPTION,
    RESTORE_PURCHASE
}
