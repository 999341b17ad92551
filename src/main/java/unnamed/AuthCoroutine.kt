/*
 * Runs the password reset request and the login call as resumable coroutine bodies that share one
 * class and branch on kind. A caller invokes the lambda with a scope and a completion. invoke asks
 * create for a fresh copy that carries the captured values, then runs invokeSuspend on that copy.
 * invokeSuspend is a state machine on label: at 0 it validates input and starts the work, sets
 * label to 1 and may return the suspension marker; when resumed at label 1 it reads the delivered
 * result. The reset body turns every outcome into Success or Failure, while the login body returns
 * whatever the background block produces.
 */
package unnamed

import android.net.Uri
import com.torralio.morning.refonte.configuration.model.Configuration
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Suspend lambda that hosts several coroutine bodies; [kind] selects which one runs.
 * [first], [second] and [third] hold the receiver and the captured values of that body.
 * Kinds 8 (the password reset request) and 9 (the login's call) are built; the other kinds, whose
 * callers and targets are not in the build, are in AuthCoroutineOtherKinds.
 */
@Suppress("UNCHECKED_CAST")
class MergedSuspendLambda : SuspendLambdaBase, (Any?, Any?) -> Any? {
    /**
     * Resume point of the state machine: 0 before the first step and 1 once the network or
     * background call has been started; any other value is rejected as an illegal state.
     */
    var label: Int = 0
    /**
     * Selects the body that create, invoke and invokeSuspend run; only 8 and 9 are handled, and
     * every other value goes to the no-branch path.
     */
    val kind: Int
    /**
     * For kind 9 this holds the AuthRepository; for kind 8 it holds the scope passed to create and
     * is cleared before suspending.
     */
    var first: Any? = null
    /**
     * Holds the PasswordResetRequester for kind 8 and the first credential string for kind 9.
     */
    var second: Any? = null
    /**
     * Holds the email for kind 8 and the second credential string for kind 9.
     */
    val third: Any?

    constructor(second: Any?, third: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.second = second
        this.third = third
    }

    /**
     * Leaves first and second null, so only the third value is captured.
     */
    constructor(third: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.third = third
    }

    /**
     * Used by kind 9, which captures the repository and both credential strings.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Always returns a new instance, so each run starts at label 0 with its own slots.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val captured = third
        when (kind) {
            8 -> {
                // Kind 8 stores the incoming scope in first after construction, because this
                // constructor has no first parameter.
                val lambda = MergedSuspendLambda(second as PasswordResetRequester, captured as String, completion, 8)
                lambda.first = value
                return lambda
            }
            9 -> return MergedSuspendLambda(first as AuthRepository, second as String, captured as String, completion, 9)
            // The other kinds stand in AuthCoroutineOtherKinds, out of the build.
            else -> Unreachable.noBranchMatched()
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (kind) {
            // Starting with Unit means the label 0 branch has no prior result to rethrow.
            8 -> (create(value as CoroutineScope, completion as Continuation<Any?>) as MergedSuspendLambda).invokeSuspend(Unit)
            9 -> (create(value as CoroutineScope, completion as Continuation<Any?>) as MergedSuspendLambda).invokeSuspend(Unit)
            // The other kinds stand in AuthCoroutineOtherKinds, out of the build.
            else -> Unreachable.noBranchMatched()
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val captured = third
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (kind) {
            8 -> {
                // Password reset request for the given email
                val email = captured as String
                val requester = second as PasswordResetRequester
                val domain = requester.errorDomain
                val state = label
                var response = result
                // The labelled run block collects every caught exception into error, so those
                // failures leave through the single wrap at the end instead of propagating.
                val error: Exception = run failed@{
                    // A label of 1 means the service call suspended and this run is the resumption
                    // that carries its result.
                    if (state != 0) {
                        if (state != 1) {
                            ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        try {
                            // A failed resumption is rethrown here and then caught into error,
                            // like any other failure.
                            ResultUtils.throwOnFailure(result)
                        } catch (e: Exception) {
                            return@failed e
                        }
                    } else {
                        ResultUtils.throwOnFailure(result)
                        // The reset URL comes from the current configuration; a missing user
                        // configuration, urls object or reset URL each yield null.
                        val urlText = ((requester.configurationSource as ConfigurationRepository).holder.current() as Configuration)
                            .userConfiguration?.urls?.resetPasswordUrl
                        val uri: Uri? = if (urlText != null) Uri.parse(urlText) else null
                        // Without a URL nothing is sent, and a technical error with code 4 is
                        // returned.
                        if (uri == null) {
                            val appError = AppErrors.wrap(domain,
                                TechnicalErrors.fromThrowable(domain,
                                    IllegalStateException("request reset password service missing"), 4))
                            return Failure(appError)
                        }
                        // A blank email gives error 91, whose message ends with the domain's
                        // customer service email; only this branch casts the domain to
                        // DefaultErrorDomain.
                        if (StringChecks.isBlank(email)) {
                            val titlePair = Pair("title_key", "Impossible de r\u00e9initialiser le mot de passe")
                            val defaultDomain = domain as DefaultErrorDomain
                            val message = "Vous devez saisir l\u2019email associ\u00e9 \u00e0 votre compte. Si vous avez \u00e9galement oubli\u00e9 cet email, veuillez contacter le service client \u00e0 l\u2019adresse " +
                                defaultDomain.customerServiceEmail()
                            val appError = AppError(defaultDomain, 91, MapBuilders.mapOf(
                                titlePair,
                                Pair("message_key", message),
                                Pair("domain_identifier_key", ErrorDomains.defaultIdentifier)))
                            return Failure(appError)
                        }
                        // Minimal format check: "abc" fails because it has no @, "a b@x" fails
                        // because of its whitespace, and "a@b" passes; failures give error 92.
                        if (!StringChecks.contains(email, "@", false) || Pattern.compile("\\s+").matcher(email).find()) {
                            val appError = AppError(domain, 92, MapBuilders.mapOf(
                                Pair("title_key", "Impossible de r\u00e9initialiser le mot de passe"),
                                Pair("message_key",
                                    "L\u2019adresse email que vous avez saisie n\u2019est pas une adresse email valide. Une adresse email ne doit pas comporter d\u2019espaces et doit contenir le caract\u00e8re '@'."),
                                Pair("lmd_error_message_ommits_readable_identifier", true)))
                            return Failure(appError)
                        }
                        try {
                            val params = MapBuilders.linkedMapOf(Pair("mail", email))
                            val service = requester.service
                            val url = uri.toString()
                            // Cleared before suspending so this slot no longer holds the scope
                            // while the call runs.
                            first = null
                            // Set before the call so that a later resume enters the label 1
                            // branch.
                            label = 1
                            response = service.requestPasswordReset(url, params, this)
                            // On suspension the marker goes back to the caller, and the response
                            // arrives later through invokeSuspend with label 1.
                            if (response === suspended) {
                                return suspended
                            }
                        } catch (e: Exception) {
                            return@failed e
                        }
                    }
                    // Reached either directly with a completed response or after a resumption.
                    try {
                        val apiResponse = response as Response<*>
                        // Any unsuccessful HTTP status becomes an error built from the response
                        // and wrapped in the domain.
                        if (apiResponse.raw.isSuccessful()) {
                            return Success(Unit)
                        }
                        val responseError = ResponseErrors.fromResponse(apiResponse, domain)
                        return Failure(AppErrors.wrap(domain, responseError))
                    } catch (e: Exception) {
                        e
                    }
                }
                // Exceptions from the call, from throwOnFailure on resume, or from reading the
                // response all end up here.
                val domainError = AppErrors.fromException(domain, error)
                return Failure(AppErrors.wrap(domain, domainError))
            }
            9 -> {
                val state = label
                var value = result
                // Unlike kind 8, this body catches nothing, so a failed result rethrown by
                // throwOnFailure propagates to the caller.
                if (state != 0) {
                    if (state == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val repository = first as AuthRepository
                    val credentials = Credentials(second as String, captured as String)
                    label = 1
                    // The authentication block runs on the background dispatcher; label is set to
                    // 1 beforehand so a resumption returns the delivered value.
                    value = ContextRunner.runIn(AppDispatchers.background, AuthRequestBlock(repository, credentials, null, 0), this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                // Returns either the suspension marker or the block's result unchanged.
                return value
            }
            // The other kinds stand in AuthCoroutineOtherKinds, out of the build.
            else -> Unreachable.noBranchMatched()
        }
    }
}
