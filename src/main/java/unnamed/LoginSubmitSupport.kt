package unnamed

import fr.torralio.user.authentication.models.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/*
 * What the login form's submit (SuspendWorker kind 2) and its background call (AuthCoroutine kind 9)
 * name: the authentication screen's view model and state, the repository that logs in, the
 * dispatchers, the auth event and the error shown.
 */

typealias AuthViewModel = AuthenticationViewModel
typealias AuthUiState = AuthenticationState
typealias AuthRepository = AuthRepositoryImpl
typealias RepositoryCall = MergedSuspendLambda

/** The e-mail and password a login posts. */
class Credentials(val email: String, val password: String)

/**
 * Logs in with the account services (AuthLoginContinuation): the account that logged in is kept in
 * [accounts] for the silent login, and its user becomes the signed-in user.
 */
class AuthRepositoryImpl(
    private val loginRepository: LoginRepository,
    private val accounts: AccountDataSource,
    private val userInfoService: UserInfoServiceImpl,
) {
    suspend fun login(credentials: Credentials): ApiResult {
        val request = EmailLoginRequest(credentials.email, credentials.password)
        val result = coroutineScope { AuthLoginContinuation(request, false, loginRepository).invoke(this) } as ApiResult
        if (result is ApiSuccess) {
            accounts.removeAccountWithRetry(arrayOf())
            accounts.addAccountWithRetry(credentials.email, credentials.password, emptyMap(), arrayOf())
            withContext(Dispatchers.Main) { userInfoService.updateUser(result.value as User) }
        }
        return result
    }

    /** Changes the password (user.urls.password_change), the errors worded by the app. */
    suspend fun changePassword(currentPassword: String, newPassword: String): ApiResult = withContext(Dispatchers.IO) {
        val resources = loginRepository.errorDomain
        val url = loginRepository.configurationProvider.configurationSource.getConf().user?.urls?.passwordChange
        val result = url?.let { loginRepository.apiService.changePassword(it, currentPassword, newPassword) }
            ?: CompletionFailure(ErrorMapper.mapThrowable(resources, IllegalStateException("password change service missing")))
        if (result is CompletionFailure) return@withContext CompletionFailure(ErrorMapper.changePasswordError(resources, result.error as? AppError))
        // The silent login logs in with the password kept in the account: it becomes the new one.
        accounts.getAccount()?.let { accounts.accountManager.setPassword(it, newPassword) }
        result
    }
}

/** The application's account repository. */
fun authRepository(): AuthRepositoryImpl {
    val component = AppComponentProvider.component()
    return AuthRepositoryImpl(
        LoginRepository(component.userAPINetworkService(), component.confManager()),
        component.accountDataSourceProvider.get(),
        component.userInfoServiceProvider.get() as UserInfoServiceImpl
    )
}

/** AuthCoroutine kind 9's request: the login of [repository] with [credentials]. */
class AuthRequestBlock(
    private val repository: AuthRepository,
    private val credentials: Credentials,
    completion: Continuation<Any?>?,
    kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = repository.login(credentials)
}

object DispatcherHolder {
    @JvmField val background: CoroutineContext = Dispatchers.IO
}

typealias AppDispatchers = DispatcherHolder

/** Runs the suspend lambda [block] (a state machine of this package) in [context], resuming [continuation]. */
object CoroutineLaunch {
    fun switchContext(context: CoroutineContext, block: (Any?, Any?) -> Any?, continuation: Continuation<Any?>): Any? =
        (suspend {
            withContext(context) { suspendCoroutineUninterceptedOrReturn<Any?> { block(this, it) } }
        }).startCoroutineUninterceptedOrReturn(continuation)
}

/** Runs [block] in [context], resuming [continuation]. */
object ContextRunner {
    fun runIn(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, continuation: Continuation<Any?>): Any? =
        (suspend { withContext(context, block) }).startCoroutineUninterceptedOrReturn(continuation)
}

/** Runs the suspend lambda [block] (a state machine of this package) in this coroutine and returns its result. */
suspend fun CoroutineScope.runLambda(block: (Any?, Any?) -> Any?): Any? = suspendCoroutine { continuation ->
    val result = block(this, continuation)
    if (result !== CoroutineState.COROUTINE_SUSPENDED) continuation.resume(result)
}

/** A login (or sign-up) by [method], [status] 1 when it succeeded, 0 when it failed. */
class AuthEvent(val method: String, val status: Int) : AnalyticsEventBase() {
    override val eventName: String
        get() = "login"

    override fun propertiesFor(provider: String): Map<String, Any?>? = mapOf("method" to method, "success" to (status == 1))
}

enum class ErrorStyle { DEFAULT }

/** Which part of the screen an error comes from. */
enum class ErrorOrigin { LOGIN, SOCIAL }

/** An error as the authentication screen shows it. */
class ErrorDisplay(val style: ErrorStyle, val error: AppError?, val origin: ErrorOrigin)

fun <T> StateFlow<T>.getValue(): T = value

/** Sets the state the submit worked out (the state flow's update). */
fun <T> MutableStateFlow<T>.compareAndUpdate(expected: T?, state: T) {
    value = state
}
