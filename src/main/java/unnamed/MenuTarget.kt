package unnamed

/**
 * Screen a settings menu entry or a settings route leads to; stored by name in
 * [fr.torralio.settings.settings.ViewState].
 */
enum class MenuTarget {
    SETTINGS,
    LOGIN,
    LOGIN_GOOGLE_SIGN_IN,
    SIGN_UP,
    SIGN_UP_GOOGLE_SIGN_IN,
    CHANGE_PASSWORD,
    SUBSCRIPTION,
    POST_SUBSCRIPTION,
    RESTORE_PURCHASE,
    NOTIFICATION,
    APP_THEME,
    TEXT_SIZE,
    READING_HISTORY,
    CONDITIONS,
    CONSENT,
    FAQ,
    CONTACT,
    EDITION
}
