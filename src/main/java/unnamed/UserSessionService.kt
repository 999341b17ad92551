package unnamed

/** The user's session state as the settings screen is given it: the user info service. */
typealias UserSessionService = UserInfoService
