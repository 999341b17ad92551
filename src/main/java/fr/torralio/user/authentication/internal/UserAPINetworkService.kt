package fr.torralio.user.authentication.internal

import fr.torralio.user.authentication.models.User
import fr.torralio.user.subscription.model.ReceiptInfo
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import unnamed.ApiResult
import unnamed.ApiSuccess
import unnamed.AppResources
import unnamed.CompletionFailure
import unnamed.ResponseErrors

/**
 * The account services of user.urls.* (login and silent_login, signup, password_reset_request,
 * password_reset_change, password_change) and the receipt check (subscription.urls.receipt_check).
 * Every call takes its whole URL. The account calls post a form and answer {"user": {...}}, which a
 * success carries as a [User] (Unit for the password calls); a refusal ({"error": {...}}) carries the
 * server's message and internal code. [client] keeps the session cookie. Calls block: run them off
 * the main thread.
 */
class UserAPINetworkService(
    private val client: OkHttpClient,
    val errorDomain: AppResources
) {

    /**
     * Posts the login form (mail, password, type, stay_connected, silent): the answer as the
     * login (AuthLoginContinuation) reads it, the [User] as a success's body.
     */
    fun login(url: String, params: Map<String, Any?>): Response<User> =
        client.newCall(form(url, params.mapValues { (_, value) -> value?.toString() })).execute().use { response ->
            val body = response.body()?.string().orEmpty()
            if (response.isSuccessful) {
                Response.success(User.fromJson(JSONObject(body).getJSONObject("user")), response)
            } else {
                Response.error(ResponseBody.create(response.body()?.contentType(), body), response)
            }
        }

    /**
     * Posts the signup form (mail, password, type, opt-ins, and the social tokens): the answer as
     * SuspendWorker's signup (kind 24) reads it.
     */
    fun signup(url: String, params: Map<*, *>): Response<Unit> =
        unitCall(form(url, params.entries.associate { (key, value) -> key.toString() to value?.toString() }))

    /** Posts the reset request form (mail): the answer as AuthCoroutine's reset request reads it. */
    fun requestPasswordReset(url: String, params: Map<String, String>): Response<Unit> = unitCall(form(url, params))

    private fun unitCall(request: Request): Response<Unit> =
        client.newCall(request).execute().use { response ->
            val body = response.body()?.string().orEmpty()
            if (response.isSuccessful) {
                Response.success(Unit, response)
            } else {
                Response.error(ResponseBody.create(response.body()?.contentType(), body), response)
            }
        }

    fun resetPassword(url: String, originUrl: String, password: String): ApiResult =
        emptyCall(url, mapOf("origin_url" to originUrl, "password" to password))

    fun changePassword(url: String, currentPassword: String, newPassword: String): ApiResult =
        emptyCall(url, mapOf("current_password" to currentPassword, "new_password" to newPassword))

    /** Posts the store purchase as JSON; a success carries the [ReceiptInfo]. */
    fun receiptInfo(url: String, params: Map<String, String?>): ApiResult {
        val body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), JSONObject(params).toString())
        return call(Request.Builder().url(url).post(body).build()) { ReceiptInfo.fromJson(JSONObject(it)) }
    }

    private fun emptyCall(url: String, fields: Map<String, String?>): ApiResult = call(form(url, fields)) { Unit }

    private fun form(url: String, fields: Map<String, String?>): Request {
        val form = FormBody.Builder()
        for ((name, value) in fields) {
            if (value != null) {
                form.add(name, value)
            }
        }
        return Request.Builder().url(url).header("Cache-Control", "no-cache").post(form.build()).build()
    }

    private fun call(request: Request, read: (String) -> Any): ApiResult =
        try {
            client.newCall(request).execute().use { response ->
                val body = response.body()?.string().orEmpty()
                if (response.isSuccessful) {
                    ApiSuccess(read(body))
                } else {
                    CompletionFailure(ResponseErrors.fromBody(errorDomain, response.code(), body))
                }
            }
        } catch (e: Exception) {
            CompletionFailure(errorDomain.toAppError(e))
        }
}
