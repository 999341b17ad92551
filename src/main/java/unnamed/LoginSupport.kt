package unnamed

import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.user.authentication.internal.UserAPINetworkService
import java.util.Date
import org.json.JSONObject

/*
 * What AuthLoginContinuation (the login by e-mail or Google token) names: its outcomes are the
 * app's call outcomes (ApiResult), its errors the app's errors.
 */

typealias AuthError = AppError
typealias ErrorInfo = AppError
typealias ResultSuccess = ApiSuccess
typealias ResultFailure = CompletionFailure

/** What a login posts: an e-mail address and its password, or a Google token. */
sealed class LoginRequest

class EmailLoginRequest(val email: String, val password: String) : LoginRequest()

class GoogleLoginRequest(val googleToken: String) : LoginRequest()

/** The configuration as the login reads it (user.urls.login, silent_login, google_login ...). */
class DefaultConfigurationProvider(val configurationSource: ConfManager<Configuration>)

/** What a login needs: where the session cookies go (the cookie sync), the account service, the configuration, the error domain. */
class LoginRepository(
    val cookieStore: CookieStore,
    val apiService: UserAPINetworkService,
    val configurationProvider: DefaultConfigurationProvider,
    val errorDomain: AppResources,
) {
    constructor(apiService: UserAPINetworkService, configuration: ConfManager<Configuration>) : this(
        AppComponentProvider.component().cookieSyncHelperProvider.get(), apiService,
        DefaultConfigurationProvider(configuration), apiService.errorDomain
    )
}

/** A refusal of the account services ({"error": {...}}) as the app's error: the server's internal code and message. */
object ResponseErrors {
    fun fromResponse(response: retrofit2.Response<*>, errorDomain: AppResources): AppError =
        fromBody(errorDomain, response.code(), response.errorBody()?.string())

    fun fromBody(errorDomain: AppResources, httpCode: Int, body: String?): AppError {
        val error = try {
            JSONObject(body.orEmpty()).optJSONObject("error")
        } catch (e: Exception) {
            null
        }
        val code = error?.optInt("internal_code", 0)?.takeIf { it != 0 } ?: httpCode
        val message = error?.optString("client_message")?.takeIf { it.isNotEmpty() }
            ?: error?.optString("message")?.takeIf { it.isNotEmpty() }
        return ServerError(errorDomain, code, mapOf("message_key" to message), 0)
    }
}

/** A thrown exception as the app's error. */
fun toAppError(resources: AppResources, throwable: Throwable): AppError = resources.toAppError(throwable)

/** The milliseconds since this date. */
fun Date.millisSince(): Long = System.currentTimeMillis() - time

/** The account type under which the signed-in account's e-mail and password are kept (AccountDataSource). */
const val ACCOUNT_TYPE = "com.torralio.morning"
