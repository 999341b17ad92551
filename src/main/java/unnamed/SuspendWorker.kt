/*
 * Runs one of several suspendable tasks as a coroutine state machine, with the task chosen by
 * kind. invoke asks create for a fresh worker that holds the captured values and the caller's
 * completion, then starts it through invokeSuspend with label 0. Each task sets label before its
 * one suspending call, so a resumed invokeSuspend takes the branch for label 1 or 2, and any other
 * label throws an illegal-state error. Kind 2 submits an e-mail login, kind 5 submits a credential
 * change, and kind 24 checks and posts an e-mail or Google signup. The four generic fields hold
 * the captured inputs, and their types depend on the kind.
 */
package unnamed

import android.net.Uri
import androidx.compose.ui.input.pointer.PointerInputScope
import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.configuration.model.other.UserConfiguration
import com.torralio.morning.refonte.configuration.model.user.UrlsUserConfiguration
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.user.authentication.internal.UserAPINetworkService
import fr.torralio.user.authentication.models.EmailOptInUserInfo
import fr.torralio.user.authentication.models.SocialOptInUserInfo
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import org.json.JSONObject
import retrofit2.Response

/**
 * Several suspend lambda bodies merged into one class; [kind] selects the body that runs.
 * Kinds 2 (the login form's submit), 5 (the password change) and 24 (the e-mail or Google signup)
 * are built; the other kinds, whose callers and targets are not in the build, are in
 * SuspendWorkerOtherKinds.
 */
@Suppress("UNCHECKED_CAST")
class SuspendWorker : ContinuationLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the state machine: 0 on the first run, then 1 or 2 once a suspending call
     * has been made. It is written just before each call, so the value seen on resume shows which
     * call produced the result.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction and copied by create into every fresh worker, so the same task runs on
     * every resume.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the view model for kinds 2 and 5. For kind 24 it holds the value passed to create, and
     * submitSignup clears it before each network call.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the e-mail or current value string for kinds 2 and 5, and the SignupRequest for kind
     * 24.
     */
    @JvmField
    var second: Any? = null

    /**
     * Holds the password or new value string for kinds 2 and 5, and the SignupServices bundle for
     * kind 24.
     */
    @JvmField
    var third: Any? = null

    /**
     * Read-only, so it stays the same across resumes: an AnalyticsSource for kind 2, a FormErrors
     * for kind 5, or the extra signup parameters for kind 24.
     */
    @JvmField
    val fourth: Any?

    constructor(
        secondValue: Any?,
        thirdValue: Any?,
        fourthValue: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : super(2, completion) {
        // This form leaves first null. create uses it for kind 24 and then sets first itself.
        this.kind = kind
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * create uses this form for kinds 2 and 5, passing on the first value from the template
     * worker.
     */
    constructor(
        firstValue: Any?,
        secondValue: Any?,
        thirdValue: Any?,
        fourthValue: Any?,
        completion: Continuation<Any?>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
    }

    /**
     * Returns the suspended marker while a signup call is pending. Otherwise it returns an
     * OutcomeSuccess or OutcomeFailure, and it never throws for a network or parsing error. The
     * nested labelled run blocks work as jump targets. Leaving emailResponded or googleResponded
     * goes to the response check for that path, and leaving emailFailed or googleFailed goes to
     * the exception mapping. So each path converts its own response or error with the matching
     * mapper.
     */
    private fun submitSignup(result: Any?): Any? {
        // May be null, in which case only the built-in body fields are sent.
        val extraParameters = fourth as Map<*, *>?
        val request = second as SignupRequest?
        val services = third as SignupServices
        val userApi: UserAPINetworkService = services.userApi
        val configuration = services.configuration
        val errorFactory = services.errorFactory
        val scope = first as CoroutineScope?
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        // Copied once, so the branch taken depends on the value stored before the previous
        // suspension and not on the writes made during this run.
        val label = this.label
        lateinit var googleFailure: Exception
        run googleFailed@{
            var googleResponse: Any? = null
            run googleResponded@{
                lateinit var emailFailure: Exception
                run emailFailed@{
                    var emailResponse: Any? = null
                    run emailResponded@{
                        if (label == 0) {
                            // On the first run the result is Unit. This only rethrows if a failure
                            // was passed in.
                            ResultChecks.throwOnFailure(result)
                            if (request is EmailSignupRequest) {
                                // The configuration is read again on every signup. A missing user
                                // section, urls or signup entry all produce a null uri.
                                val user: UserConfiguration? =
                                    ((configuration as ConfigurationStore).holder.current() as Configuration).user
                                val urls: UrlsUserConfiguration? = user?.urls
                                val signupUrl: String? = urls?.signup
                                val uri: Uri? = if (signupUrl != null) Uri.parse(signupUrl) else null
                                // With no configured URL the call ends at once with a signup error
                                // built from an IllegalStateException, and no request is sent.
                                if (uri == null) {
                                    val error = ErrorMapper.signupError(
                                        errorFactory,
                                        ErrorDefaults.fromException(errorFactory, IllegalStateException("signup service missing"), 4)
                                    )
                                    return OutcomeFailure(error)
                                }
                                val info: EmailOptInUserInfo = request.info
                                val email = info.email
                                val password = info.password
                                // The checks run in order: blank e-mail (code 11), blank password
                                // (code 14), then format (code 12). Only the first one that fails
                                // is reported, so an input with both fields blank gives code 11.
                                if (StringChecks.isBlank(email)) {
                                    val pairs = arrayOf(
                                        Pair("title_key", "Impossible de cr\u00e9er le compte"),
                                        Pair("message_key", "Vous devez saisir une adresse email."),
                                        Pair("lmd_error_message_ommits_readable_identifier", true)
                                    )
                                    val map = MapFactory.hashMapFrom(*pairs)
                                    val error = UserError(errorFactory, 11, map)
                                    return OutcomeFailure(error)
                                }
                                if (StringChecks.isBlank(password)) {
                                    val pairs = arrayOf(
                                        Pair("title_key", "Impossible de cr\u00e9er le compte"),
                                        Pair("message_key", "Vous devez saisir un mot de passe."),
                                        Pair("lmd_error_message_ommits_readable_identifier", true)
                                    )
                                    val map = MapFactory.hashMapFrom(*pairs)
                                    val error = UserError(errorFactory, 14, map)
                                    return OutcomeFailure(error)
                                }
                                if (!StringChecks.contains(email, "@", false) || Pattern.compile("\\s+").matcher(email).find()) {
                                    val pairs = arrayOf(
                                        Pair("title_key", "Impossible de cr\u00e9er le compte"),
                                        Pair(
                                            "message_key",
                                            "L\u2019adresse email que vous avez saisie n\u2019est pas une adresse email valide. Une adresse email ne doit pas comporter d\u2019espaces et doit contenir le caract\u00e8re '@'."
                                        ),
                                        Pair("lmd_error_message_ommits_readable_identifier", true)
                                    )
                                    val map = MapFactory.hashMapFrom(*pairs)
                                    val error = UserError(errorFactory, 12, map)
                                    return OutcomeFailure(error)
                                }
                                // Both optin_lemonde and optin_publisher take info.optIn. Only
                                // optin_partner uses the separate partner flag.
                                val pairs = arrayOf(
                                    Pair("mail", email),
                                    Pair("password", password),
                                    Pair("type", "email"),
                                    Pair("optin_lemonde", info.optIn),
                                    Pair("optin_publisher", info.optIn),
                                    Pair("optin_partner", info.partnerOptIn)
                                )
                                // Made mutable so the extra parameters can be merged in below.
                                val map = MapFactory.mutableMapFrom(*pairs) as MutableMap<Any?, Any?>
                                if (extraParameters != null) {
                                    for (entry in extraParameters.entries) {
                                        // putIfAbsent keeps the built-in fields. With extras
                                        // {"type": "x", "source": "app"}, only "source" is added
                                        // and "type" stays "email".
                                        map.putIfAbsent(entry.key, entry.value)
                                    }
                                }
                                try {
                                    val url = uri.toString()
                                    // Drops the captured value before the call, so the worker does
                                    // not hold it while suspended.
                                    this.first = null
                                    // Set before the call so that a resumed invokeSuspend enters
                                    // the label 1 branch and treats the result as the e-mail
                                    // response.
                                    this.label = 1
                                    val response = userApi.signup(url, map, this)
                                    // An immediate result skips suspension and goes straight to
                                    // the response check.
                                    if (response !== suspended) {
                                        emailResponse = response
                                        return@emailResponded
                                    }
                                } catch (e: Exception) {
                                    emailFailure = e
                                    return@emailFailed
                                }
                            } else {
                                // Any request type other than the two handled ones ends with a
                                // no-branch error, and null is returned.
                                if (request !is GoogleSignupRequest) {
                                    BranchErrors.noWhenBranchMatched()
                                    return null
                                }
                                val user: UserConfiguration? =
                                    ((configuration as ConfigurationStore).holder.current() as Configuration).user
                                val urls: UrlsUserConfiguration? = user?.urls
                                val googleSignupUrl: String? = urls?.googleSignup
                                val uri: Uri? = if (googleSignupUrl != null) Uri.parse(googleSignupUrl) else null
                                // Same fail-fast rule as the e-mail path, but this one reads the
                                // Google signup entry and uses the social signup mapper.
                                if (uri == null) {
                                    val error = ErrorMapper.socialSignupError(
                                        errorFactory,
                                        ErrorDefaults.fromException(errorFactory, IllegalStateException("google-signup service missing"), 4)
                                    )
                                    return OutcomeFailure(error)
                                }
                                val info: SocialOptInUserInfo = request.info
                                // The identity token is checked before the Google token (codes
                                // 161, then 162). These errors carry only a title key.
                                if (StringChecks.isBlank(info.identityToken)) {
                                    val map = MapFactory.hashMapFrom(Pair("title_key", "Impossible de cr\u00e9er le compte"))
                                    val error = UserError(errorFactory, 161, map)
                                    return OutcomeFailure(error)
                                }
                                if (StringChecks.isBlank(info.googleToken)) {
                                    val map = MapFactory.hashMapFrom(Pair("title_key", "Impossible de cr\u00e9er le compte"))
                                    val error = UserError(errorFactory, 162, map)
                                    return OutcomeFailure(error)
                                }
                                // Both optin_lemonde and optin_publisher take info.optIn here as
                                // well. The profile fields are sent without any check.
                                val pairs = arrayOf(
                                    Pair("mail", info.email),
                                    Pair("name", info.lastName),
                                    Pair("firstname", info.firstName),
                                    Pair("google_token", info.googleToken),
                                    Pair("optin_lemonde", info.optIn),
                                    Pair("optin_publisher", info.optIn),
                                    Pair("optin_partner", info.partnerOptIn),
                                    Pair("type", "google"),
                                    Pair("identity_token", info.identityToken)
                                )
                                val map = MapFactory.mutableMapFrom(*pairs) as MutableMap<Any?, Any?>
                                if (extraParameters != null) {
                                    for (entry in extraParameters.entries) {
                                        map.putIfAbsent(entry.key, entry.value)
                                    }
                                }
                                try {
                                    val url = uri.toString()
                                    this.first = null
                                    // Label 2 marks the Google path, so the resume branch uses the
                                    // Google response handling.
                                    this.label = 2
                                    val response = userApi.signupOptins(url, map, this)
                                    if (response !== suspended) {
                                        googleResponse = response
                                        return@googleResponded
                                    }
                                } catch (e: Exception) {
                                    googleFailure = e
                                    return@googleFailed
                                }
                            }
                            // Reached only when the started call returned the suspended marker.
                            // The coroutine machinery later calls invokeSuspend again with the
                            // response.
                            return suspended
                        }
                        // Resume path. Label 1 continues the e-mail signup, label 2 the Google
                        // signup, and any other value is an illegal state.
                        if (label != 1) {
                            if (label == 2) {
                                try {
                                    // throwOnFailure turns a failed resume result into an
                                    // exception, which the catch then routes to the Google error
                                    // mapping.
                                    ResultChecks.throwOnFailure(result)
                                    googleResponse = result
                                    return@googleResponded
                                } catch (e: Exception) {
                                    googleFailure = e
                                    return@googleFailed
                                }
                            }
                            StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // Label 1: a failed result becomes emailFailure. Otherwise the value is
                        // kept as the e-mail response.
                        try {
                            ResultChecks.throwOnFailure(result)
                            emailResponse = result
                        } catch (e: Exception) {
                            emailFailure = e
                            return@emailFailed
                        }
                    }
                    // The cast and the success check stay inside the try. A result that is not a
                    // Response, or any exception here, falls through to the exception mapping.
                    try {
                        val response = emailResponse as Response<*>
                        // A successful raw HTTP response gives OutcomeSuccess(Unit). Any other
                        // status becomes a signup error built from the response by ResponseErrors.
                        if (response.raw.isSuccessful()) {
                            return OutcomeSuccess(Unit)
                        }
                        val error = ErrorMapper.signupError(errorFactory, ResponseErrors.fromResponse(response, errorFactory))
                        return OutcomeFailure(error)
                    } catch (e: Exception) {
                        emailFailure = e
                    }
                }
                // Exceptions are first converted by fromThrowable, then wrapped as a signup error.
                val error = ErrorMapper.signupError(errorFactory, ErrorMapper.fromThrowable(errorFactory, emailFailure))
                return OutcomeFailure(error)
            }
            try {
                // Google path: same response rules as the e-mail path, but errors are wrapped with
                // socialSignupError.
                val response = googleResponse as Response<*>
                if (response.raw.isSuccessful()) {
                    return OutcomeSuccess(Unit)
                }
                val error = ErrorMapper.socialSignupError(errorFactory, ResponseErrors.fromResponse(response, errorFactory))
                return OutcomeFailure(error)
            } catch (e: Exception) {
                googleFailure = e
            }
        }
        // Google exceptions are converted by fromThrowable and wrapped as a social signup error.
        val error = ErrorMapper.socialSignupError(errorFactory, ErrorMapper.fromThrowable(errorFactory, googleFailure))
        return OutcomeFailure(error)
    }

    /**
     * Returns a new worker for each start, so its label and fields are not shared with the
     * template. Kinds other than 2, 5 and 24 reach noBranchMatched.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val kind = this.kind
        val fourth = this.fourth
        when (kind) {
            // Kinds 2 and 5 ignore value and copy all four captured fields from this worker.
            2 -> return SuspendWorker(
                first as AuthViewModel?,
                second as String?,
                third as String?,
                fourth as AnalyticsSource?,
                completion,
                2
            )
            5 -> return SuspendWorker(
                first as CredentialsViewModel?,
                second as String?,
                third as String?,
                fourth as FormErrors?,
                completion,
                5
            )
            // Kind 24 uses the short constructor and then stores value, the scope given to invoke,
            // as first.
            24 -> {
                val worker = SuspendWorker(
                    second as SignupRequest?,
                    third as SignupServices?,
                    fourth as Map<*, *>?,
                    completion,
                    24
                )
                worker.first = value
                return worker
            }
            // The other kinds stand in SuspendWorkerOtherKinds, out of the build.
            else -> Unreachable.noBranchMatched()
        }
    }

    /**
     * Casts p1 to the type that fits the kind, builds a worker through create, and starts it with
     * Unit as the first result. The casts only check the type, so a mismatched argument throws
     * ClassCastException before any work is done.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return (create(p1 as PointerInputScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            1 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            2 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            3 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            4 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            5 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            6 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            7 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            8 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            9 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            // Kinds 0, 10, 11 and 18 expect a PointerInputScope, ProducerScope, SharingCommand or
            // JSONObject. Every other kind expects a CoroutineScope.
            10 -> return (create(p1 as ProducerScope<*>?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            11 -> return (create(p1 as SharingCommand?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            12 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            13 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            14 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            15 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            16 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            17 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            18 -> return (create(p1 as JSONObject?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            19 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            20 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            21 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            22 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            23 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            24 -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
            else -> return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>?) as SuspendWorker).invokeSuspend(Unit)
        }
    }

    /**
     * Called with Unit on the first run and with the pending call's result on each resume. It
     * returns the suspended marker while waiting, Unit when a task finishes, or what submitSignup
     * returns.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val fourth = this.fourth
        when (kind) {
            // Login submit: calls the repository with the e-mail and password, then records an
            // analytics event and updates uiState from the outcome.
            2 -> {
                val source = fourth as AnalyticsSource?
                val viewModel = first as AuthViewModel
                val uiState = viewModel.uiState
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                val outcomeResult: Any?
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    outcomeResult = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repository = viewModel.authRepository
                    val email = second as String?
                    val password = third as String?
                    this.label = 1
                    val repositoryImpl = repository as AuthRepositoryImpl
                    // The repository call runs on the background dispatcher with the captured
                    // e-mail and password. Its result is the Outcome used below.
                    outcomeResult = CoroutineLaunch.switchContext(
                        DispatcherHolder.background,
                        RepositoryCall(repositoryImpl, email, password, null, 9),
                        this
                    )
                    if (outcomeResult === suspended) {
                        return suspended
                    }
                }
                val outcome = outcomeResult as Outcome?
                if (outcome is OutcomeSuccess) {
                    // The event is tracked with 1 on success and with 0 on failure, and the same
                    // source is used in both cases.
                    viewModel.trackAuthEvent(AuthEvent("email", 1), source)
                    // The new state is built from the current uiState value with fixed arguments.
                    val state = AuthUiState.copy(uiState.getValue() as AuthUiState?, null, false, null, null, 7167)
                    uiState.compareAndUpdate(null, state)
                } else {
                    if (outcome !is OutcomeFailure) {
                        BranchErrors.noWhenBranchMatched()
                        return null
                    }
                    viewModel.trackAuthEvent(AuthEvent("email", 0), source)
                    // On failure, the state also carries a display built from the UserError, with
                    // the LOGIN origin.
                    val state = AuthUiState.copy(
                        uiState.getValue() as AuthUiState?,
                        null,
                        false,
                        null,
                        AuthViewModel.errorDisplayOf(outcome.error as UserError?, ErrorOrigin.LOGIN),
                        11263
                    )
                    uiState.compareAndUpdate(null, state)
                }
                return Unit
            }
            // Credential change: runs CredentialsCall with the current and new values on the main
            // dispatcher, then updates the form from the outcome.
            5 -> {
                val viewModel = first as CredentialsViewModel
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val label = this.label
                val outcomeResult: Any?
                if (label != 0) {
                    if (label != 1) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    outcomeResult = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val repositories = viewModel.repositories
                    val currentValue = second as String?
                    val newValue = third as String?
                    this.label = 1
                    // Assumes the view model's repositories are a RepositoryBundle whose auth
                    // repository is an AuthRepositoryImpl, otherwise the cast throws.
                    val repository = (repositories as RepositoryBundle).authRepository as AuthRepositoryImpl
                    outcomeResult = CoroutineLaunch.switchContext(
                        MainDispatcherHolder.main,
                        CredentialsCall(repository, currentValue, newValue, null, 0),
                        this
                    )
                    if (outcomeResult === suspended) {
                        return suspended
                    }
                }
                val outcome = outcomeResult as Outcome?
                if (outcome is OutcomeSuccess) {
                    // On success the form is marked submitted first, and then submitState is set
                    // to completed.
                    viewModel.updateForm(FormSubmitted.instance)
                    (viewModel.submitState as MutableStateFlow<Any?>).setValue(FormCompleted.instance)
                } else {
                    if (outcome !is OutcomeFailure) {
                        BranchErrors.noWhenBranchMatched()
                        return null
                    }
                    // The error is put into one slot of a fresh FormErrors, chosen by code. For
                    // example, code 84 gives copy(errors, null, error, null, 5).
                    val errors = FormErrors(null, null, null)
                    val error = outcome.error as UserError
                    val code = error.code
                    viewModel.updateForm(
                        if (code != 82) {
                            if (code != 84) FormErrors.copy(errors, null, null, error, 3) else FormErrors.copy(errors, null, error, null, 5)
                        } else {
                            FormErrors.copy(errors, error, null, null, 6)
                        }
                    )
                }
                return Unit
            }
            // Signup keeps its own method because of its two network paths and its validation.
            24 -> return submitSignup(result)
            // The other kinds stand in SuspendWorkerOtherKinds, out of the build.
            else -> Unreachable.noBranchMatched()
        }
    }
}
