package unnamed

/** The user's session as the settings screens name it: the user info service. */
typealias UserService = UserInfoService
