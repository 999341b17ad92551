package unnamed

import com.torralio.morning.refonte.configuration.model.user.UrlsUserConfiguration

/*
 * Names the login (AuthLoginContinuation kind 4) calls: the app's error mapping (ErrorMapper) under
 * the names the login gives it, and the silent Google login URL of the user configuration.
 */

object AuthErrors {
    /** A failed e-mail login as the login error; [isSilent] picks the message-field series. */
    fun emailLoginError(domain: AppResources, isSilent: Boolean, error: AppError?): MappedError =
        ErrorMapper.loginError(domain, isSilent, error)

    /** A failed Google login as the authentication error; [isSilent] picks the message-field series. */
    fun googleLoginError(domain: AppResources, isSilent: Boolean, error: AppError?): MappedError =
        ErrorMapper.authenticationError(domain, isSilent, error)

    /** A call that threw, mapped from its exception. */
    fun networkError(domain: AppResources, error: Throwable?): AppError = ErrorMapper.mapThrowable(domain, error)
}

/** A missing service URL, mapped from its exception. */
fun Errors.unexpected(domain: AppResources, error: Throwable?): AppError = ErrorMapper.mapThrowable(domain, error)

/** user.urls.google_silent_login: where the silent Google login posts. */
val UrlsUserConfiguration.silentGoogleLogin: String? get() = googleSilentLogin
