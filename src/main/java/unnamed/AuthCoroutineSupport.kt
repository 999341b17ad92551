package unnamed

import com.torralio.morning.refonte.configuration.model.Configuration
import com.torralio.morning.refonte.configuration.model.other.UserConfiguration
import com.torralio.morning.refonte.configuration.model.user.UrlsUserConfiguration
import fr.torralio.configuration.ConfManager
import fr.torralio.user.authentication.internal.UserAPINetworkService
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/*
 * What AuthCoroutine's password reset request (MergedSuspendLambda kind 8) names: the suspend
 * lambda's state machine, the requester it runs for and the account service's call.
 */

/** The response as the network answered it (its status decides the reset request's success). */
val retrofit2.Response<*>.raw: okhttp3.Response get() = raw()

/** The outcomes of the reset request: the app's call outcomes. */
typealias Success = ApiSuccess
typealias Failure = CompletionFailure

/** The app's error builder, as the reset request names it when it reads the customer service's address. */
typealias DefaultErrorDomain = DefaultAppResources

/**
 * The configuration as the reset request reads it: the conf manager, whose holder's current() is
 * the configuration in force.
 */
typealias ConfigurationRepository = ConfManager<*>

val ConfManager<*>.holder: ConfManager<*> get() = this

val Configuration.userConfiguration: UserConfiguration? get() = user

/** user.urls.password_reset_request: where the reset request posts the address. */
val UrlsUserConfiguration.resetPasswordUrl: String? get() = passwordResetRequest

/** The reset request's errors: the app's error mapping (ErrorMapper). */
object AppErrors {
    /** A failed reset request as the reset error (92 or 93 for a refused address, 90 otherwise). */
    fun wrap(domain: AppResources, error: AppError?): AppError = ErrorMapper.passwordResetError(domain, error)

    fun fromException(domain: AppResources, error: Throwable?): AppError = ErrorMapper.mapThrowable(domain, error)
}

object TechnicalErrors {
    /** [mask]: the default-arguments mask of the call; the mapping takes no other argument. */
    fun fromThrowable(domain: AppResources, error: Throwable?, mask: Int): AppError = ErrorMapper.mapThrowable(domain, error)
}

/** The error maps and request fields, built as the standard library builds them. */
object MapBuilders {
    fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)

    fun <K, V> linkedMapOf(vararg pairs: Pair<K, V>): LinkedHashMap<K, V> = kotlin.collections.linkedMapOf(*pairs)
}

/**
 * A suspend lambda written as its state machine: [create] makes the instance that runs with
 * [completion], [invokeSuspend] runs it from its label and answers COROUTINE_SUSPENDED while a call
 * it made is pending; that call resumes it here, and its end resumes [completion].
 */
abstract class SuspendLambdaBase(val arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {

    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.getOrElse { ResultUtils.Failed(it) })
            if (value === COROUTINE_SUSPENDED) return
            kotlin.Result.success(value)
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

object CoroutineState {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

object ErrorUtils {
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

/** A resumption with a failure, as [SuspendLambdaBase] hands it to invokeSuspend. */
object ResultUtils {
    class Failed(val exception: Throwable)

    fun throwOnFailure(result: Any?) {
        if (result is Failed) throw result.exception
    }
}

/** The default error domain: it has no identifier of its own. */
object ErrorDomains {
    @JvmField val defaultIdentifier: DomainIdentifier? = null
}

/**
 * Asks the account service (user.urls.password_reset_request of the configuration) to mail a reset
 * link: AuthCoroutine's kind 8 checks the address and posts it.
 */
class PasswordResetRequester(
    val service: UserAPINetworkService,
    val configurationSource: ConfManager<Configuration>,
    val errorDomain: AppResources,
) {
    suspend fun requestReset(email: String): ApiResult = coroutineScope {
        suspendCoroutine<Any?> { continuation ->
            val result = MergedSuspendLambda(this@PasswordResetRequester, email, null, 8).invoke(this, continuation)
            if (result !== COROUTINE_SUSPENDED) continuation.resume(result)
        }
    } as ApiResult
}

/** The reset request's post, off the main thread, as a suspending call resuming [continuation]. */
fun UserAPINetworkService.requestPasswordReset(url: String, params: Map<String, String>, continuation: Continuation<Any?>): Any? =
    (suspend { withContext(Dispatchers.IO) { requestPasswordReset(url, params) } }).startCoroutineUninterceptedOrReturn(continuation)
