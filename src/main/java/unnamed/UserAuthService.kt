package unnamed

/**
 * The user's authentication state as the settings screens are given it (AppComponent
 * userAuthServiceProvider): the service that signs the user in and out.
 */
typealias UserAuthService = UserInfoServiceImpl
