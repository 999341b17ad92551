package unnamed

/** The two tabs of the authentication screen: log in, or create an account (sign up). */
enum class AuthenticationTab {
    Login,
    SignIn
}
