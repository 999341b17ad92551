package unnamed

import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.user.authentication.internal.UserAPINetworkService
import fr.torralio.user.authentication.models.EmailOptInUserInfo
import fr.torralio.user.authentication.models.SocialOptInUserInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/*
 * What SuspendWorker's signup (kind 24) names: the suspend lambda's state machine and outcomes are
 * those of AuthCoroutine (AuthCoroutineSupport), the signup request and the services it posts with.
 */

typealias ContinuationLambda = SuspendLambdaBase
typealias Outcome = ApiResult
typealias OutcomeSuccess = ApiSuccess
typealias OutcomeFailure = CompletionFailure
typealias UserError = AppError
typealias ResultChecks = ResultUtils
typealias StateErrors = ErrorUtils

object BranchErrors {
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

object StringChecks {
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    fun contains(text: CharSequence?, other: CharSequence, ignoreCase: Boolean): Boolean =
        text != null && text.contains(other, ignoreCase)

    /** Whether [text] contains [other] (the tracking properties' device model). */
    @JvmStatic
    fun matchesText(text: CharSequence?, other: CharSequence, ignoreCase: Boolean): Boolean = contains(text, other, ignoreCase)
}

object MapFactory {
    fun hashMapFrom(vararg pairs: Pair<String, Any?>): HashMap<String, Any?> = hashMapOf(*pairs)

    fun mutableMapFrom(vararg pairs: Pair<String, Any?>): MutableMap<String, Any?> = linkedMapOf(*pairs)
}

/** A signup: by e-mail (user.urls.signup) or with a Google account's tokens (user.urls.google_signup). */
sealed class SignupRequest

class EmailSignupRequest(val info: EmailOptInUserInfo) : SignupRequest()

class GoogleSignupRequest(val info: SocialOptInUserInfo) : SignupRequest()

/**
 * What SuspendWorker's kind 24 signs up with: the account service, the configuration that gives its
 * URLs and the error domain.
 */
class SignupServices(
    val userApi: UserAPINetworkService,
    val configuration: ConfManager<Configuration>,
    val errorFactory: AppResources,
) {
    /** Checks and posts [request], [extraParameters] added where the form has no such key. */
    suspend fun signup(request: SignupRequest, extraParameters: Map<String, Any?>?): ApiResult = coroutineScope {
        suspendCoroutine<Any?> { continuation ->
            val result = SuspendWorker(request, this@SignupServices, extraParameters, null, 24).invoke(this, continuation)
            if (result !== COROUTINE_SUSPENDED) continuation.resume(result)
        }
    } as ApiResult
}

/** The signup's post, off the main thread, as a suspending call resuming [continuation]. */
fun UserAPINetworkService.signup(url: String, params: Map<*, *>, continuation: Continuation<Any?>): Any? =
    (suspend { withContext(Dispatchers.IO) { signup(url, params) } }).startCoroutineUninterceptedOrReturn(continuation)

/** The Google signup's post (with the opt-ins), as [signup]. */
fun UserAPINetworkService.signupOptins(url: String, params: Map<*, *>, continuation: Continuation<Any?>): Any? =
    (suspend { withContext(Dispatchers.IO) { signup(url, params) } }).startCoroutineUninterceptedOrReturn(continuation)
