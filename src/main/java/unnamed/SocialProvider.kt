package unnamed

/**
 * The social account a sign-in or sign-up goes through (configuration user.google_signin,
 * user.apple_signin).
 */
enum class SocialProvider {
    GOOGLE,
    APPLE
}
