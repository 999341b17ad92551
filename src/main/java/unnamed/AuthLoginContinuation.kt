/*
 * Runs one of three suspend jobs, chosen by an integer kind that the constructor fixes: animating
 * a float Animatable to 1 or 0 and then calling a callback, ending a recorded press interaction,
 * or logging in with email or Google. Each public constructor packs its arguments into the generic
 * target, payload and owner slots and sets the kind, and each job casts those slots back to the
 * types its constructor stored. The login job reads the login URL from the current configuration,
 * checks the input, posts the parameters through the repository's apiService and saves cookies on
 * success. It wraps every outcome in ResultSuccess or ResultFailure, and the AuthError codes
 * differ between the silent and interactive flows.
 */
package unnamed

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import com.torralio.morning.refonte.configuration.model.Configuration
import java.util.regex.Pattern
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block shared by several call sites; [kind] selects which one runs.
 * Kinds 0 and 1 (a clickable node's delayed press, an embedded content reload) are in
 * AuthLoginContinuationOtherKinds.
 */
class AuthLoginContinuation private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val target: Any?,
    private val payload: Any?,
    private val owner: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Kind 2 puts the Animatable in target, the animation spec in payload and the finish callback
     * in owner, and flag picks the end value.
     */
    constructor(
        animatable: Animatable<Float, AnimationVector1D>,
        flag: Boolean,
        animationSpec: AnimationSpec<Float>,
        onFinished: () -> Unit,
    ) : this(2, flag, animatable, animationSpec, onFinished)

    /**
     * Kind 3 puts the interaction source in target, where it may be null, and the press state in
     * owner, and it leaves payload null.
     */
    constructor(
        pressState: MutableState<PressInteraction.Press?>,
        flag: Boolean,
        interactionSource: MutableInteractionSource?,
    ) : this(3, flag, interactionSource, null, pressState)

    /**
     * Kind 4 stores isSilent as flag, the request in payload and the repository in owner, and it
     * leaves target null.
     */
    constructor(
        request: LoginRequest,
        isSilent: Boolean,
        repository: LoginRepository,
    ) : this(4, isSilent, null, request, repository)

    /**
     * Any kind other than 2 or 3 falls through to login, so its casts hold only for objects built
     * with the login constructor. Kinds 2 and 3 return Unit, and login returns a ResultSuccess or
     * ResultFailure.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        2 -> animateAndNotify()
        3 -> endPressInteraction()
        else -> login()
    }

    private suspend fun animateAndNotify(): Any? {
        val animatable = target as Animatable<Float, AnimationVector1D>
        // A true flag animates to 1f and a false flag to 0f. The callback in owner runs only after
        // animateTo has returned.
        @Suppress("UNCHECKED_CAST")
        animatable.animateTo(if (flag) 1.0f else 0.0f, payload as AnimationSpec<Float>)
        (owner as () -> Unit).invoke()
        return Unit
    }

    /**
     * This does nothing when no press is recorded. flag chooses whether the recorded press is
     * wrapped by PressInteraction.Release or PressInteraction.Cancel.
     */
    private suspend fun endPressInteraction(): Any? {
        @Suppress("UNCHECKED_CAST")
        val pressState = owner as MutableState<PressInteraction.Press?>
        val value = pressState.value
        if (value != null) {
            val interactionSource = target as MutableInteractionSource?
            val interaction = if (flag) PressInteraction.Release(value) else PressInteraction.Cancel(value)
            // When there is no interaction source, the end event is not emitted, but the press is
            // still cleared below.
            if (interactionSource != null) {
                interactionSource.emit(interaction)
            }
            // Clearing the state after the emit means a second call finds null and returns at
            // once, so each recorded press is ended at most once.
            pressState.value = null
        }
        return Unit
    }

    /**
     * Uses the repository's cookie store, API service, configuration provider and error domain.
     * The configuration provider must be a DefaultConfigurationProvider, because both branches
     * cast it to that type before reading the current Configuration.
     */
    private suspend fun login(): Any? {
        val request = payload as LoginRequest
        val repository = owner as LoginRepository
        val cookieStore = repository.cookieStore
        val apiService = repository.apiService
        val configurationProvider = repository.configurationProvider
        val errorDomain = repository.errorDomain
        val isSilent = flag
        return when (request) {
            is EmailLoginRequest -> {
                val email = request.email
                val password = request.password
                val provider = configurationProvider as DefaultConfigurationProvider
                val loginUri: Uri?
                if (isSilent) {
                    // A missing user, urls or silentLogin entry gives null through the safe calls,
                    // and the check below rejects that null.
                    loginUri = (provider.configurationSource.current() as Configuration).user?.urls?.silentLogin?.let { Uri.parse(it) }
                    if (loginUri == null) {
                        return ResultFailure(
                            AuthErrors.emailLoginError(
                                errorDomain,
                                isSilent,
                                Errors.unexpected(errorDomain, IllegalStateException("login service missing"))
                            )
                        )
                    }
                } else {
                    loginUri = (provider.configurationSource.current() as Configuration).user?.urls?.login?.let { Uri.parse(it) }
                    // Both flows reject a missing login URL up front. This check
                    // runs before any input check, so it takes precedence over blank fields.
                    if (loginUri == null) {
                        return ResultFailure(
                            AuthErrors.emailLoginError(
                                errorDomain,
                                isSilent,
                                Errors.unexpected(errorDomain, IllegalStateException("login service missing"))
                            )
                        )
                    }
                }
                when {
                    // The checks run in this order and the first match wins. For example, an
                    // interactive call with email "  " and password "" fails with code 21 and
                    // never reaches the password check.
                    email.isBlank() -> {
                        // Each silent code is the interactive code plus 10: 31 against 21 for a
                        // blank email, 34 against 24 for a blank password and 32 against 22 for an
                        // invalid email.
                        val code = if (isSilent) 31 else 21
                        return ResultFailure(
                            AuthError(
                                errorDomain,
                                code,
                                hashMapOf(
                                    Pair("title_key", "Erreur d’authentification"),
                                    Pair("message_key", "Vous devez saisir une adresse email."),
                                    Pair("lmd_error_message_ommits_readable_identifier", true)
                                )
                            )
                        )
                    }
                    password.isBlank() -> {
                        val errorMessage = "Vous devez saisir un mot de passe."
                        val code = if (isSilent) 34 else 24
                        return ResultFailure(
                            AuthError(
                                errorDomain,
                                code,
                                hashMapOf(
                                    Pair("title_key", "Erreur d’authentification"),
                                    Pair("message_key", errorMessage),
                                    Pair("lmd_error_underlying_error_key", null)
                                )
                            )
                        )
                    }
                    !email.contains("@", false) || Pattern.compile("\\s+").matcher(email).find() -> {
                        val errorMessage =
                            "L’adresse email que vous avez saisie n’est pas une adresse email valide. Une adresse email ne doit pas comporter d’espaces et doit contenir le caractère '@'."
                        val code = if (isSilent) 32 else 22
                        return ResultFailure(
                            AuthError(
                                errorDomain,
                                code,
                                hashMapOf(
                                    Pair("title_key", "Erreur d’authentification"),
                                    Pair("message_key", errorMessage),
                                    Pair("lmd_error_message_ommits_readable_identifier", true)
                                )
                            )
                        )
                    }
                    else -> {
                        // linkedMapOf keeps insertion order, so the parameters reach apiService in
                        // this order. stay_connected is always true, and silent carries the flag.
                        val params = linkedMapOf(
                            Pair("mail", email),
                            Pair("password", password),
                            Pair("type", "email"),
                            Pair("stay_connected", true),
                            Pair("silent", isSilent)
                        )
                        try {
                            // loginUri cannot be null here, because both URL branches return early
                            // on null.
                            val response = apiService.login(loginUri.toString(), params)
                            val body = response.body()
                            val raw = response.raw()
                            // Success needs both a 2xx raw response and a non-null body. A 2xx
                            // response with a null body takes the failure branch and is built from
                            // the response.
                            if (raw.isSuccessful && body != null) {
                                // Cookies are stored only on success, under the URL of the request
                                // that the raw response answers.
                                cookieStore.saveCookies(raw.request().url(), raw.headers())
                                ResultSuccess(body)
                            } else {
                                ResultFailure(
                                    AuthErrors.emailLoginError(
                                        errorDomain,
                                        isSilent,
                                        ResponseErrors.fromResponse(response, errorDomain)
                                    )
                                )
                            }
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so that the coroutine cancels instead of
                            // being reported as a network error. This catch must stay ahead of the
                            // Exception catch, because CancellationException is itself an
                            // Exception.
                            throw e
                        } catch (e: Exception) {
                            // Any other exception thrown by the call is reported as a network error
                            // inside an email login error.
                            ResultFailure(
                                AuthErrors.emailLoginError(
                                    errorDomain,
                                    isSilent,
                                    AuthErrors.networkError(errorDomain, e)
                                )
                            )
                        }
                    }
                }
            }
            is GoogleLoginRequest -> {
                val provider = configurationProvider as DefaultConfigurationProvider
                val googleUri: Uri?
                if (isSilent) {
                    googleUri = (provider.configurationSource.current() as Configuration).user?.urls?.silentGoogleLogin?.let { Uri.parse(it) }
                } else {
                    googleUri = (provider.configurationSource.current() as Configuration).user?.urls?.googleLogin?.let { Uri.parse(it) }
                    // The interactive Google flow rejects a missing googleLogin URL before it
                    // looks at the token.
                    if (googleUri == null) {
                        return ResultFailure(
                            AuthErrors.googleLoginError(
                                errorDomain,
                                isSilent,
                                Errors.unexpected(errorDomain, IllegalStateException("google login service missing"))
                            )
                        )
                    }
                }
                val googleToken = request.googleToken
                if (googleToken.isBlank()) {
                    // A blank token fails with 181 when silent and 171 otherwise, and its error
                    // map carries only the title key.
                    val code = if (isSilent) 181 else 171
                    return ResultFailure(
                        AuthError(
                            errorDomain,
                            code,
                            hashMapOf(
                                Pair("title_key", "Erreur d’authentification")
                            )
                        )
                    )
                }
                // The parameters use insertion order, as in the email flow, with type set to
                // "google".
                val googleParams = linkedMapOf(
                    Pair("google_token", googleToken),
                    Pair("stay_connected", true),
                    Pair("type", "google"),
                    Pair("silent", isSilent)
                )
                try {
                    val response = apiService.login(googleUri.toString(), googleParams)
                    val body = response.body()
                    val raw = response.raw()
                    // This branch uses the same success rule as the email flow: a 2xx response
                    // with a non-null body saves cookies and returns the body.
                    if (raw.isSuccessful && body != null) {
                        cookieStore.saveCookies(raw.request().url(), raw.headers())
                        ResultSuccess(body)
                    } else {
                        ResultFailure(
                            AuthErrors.googleLoginError(
                                errorDomain,
                                isSilent,
                                ResponseErrors.fromResponse(response, errorDomain)
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Any exception from the call or from cookie saving is wrapped as a network
                    // error inside a Google login error.
                    ResultFailure(
                        AuthErrors.googleLoginError(
                            errorDomain,
                            isSilent,
                            AuthErrors.networkError(errorDomain, e)
                        )
                    )
                }
            }
        }
    }
}
