package fr.torralio.user.authentication.internal

import android.content.SharedPreferences
import android.os.Looper
import fr.torralio.configuration.withStandIn
import fr.torralio.user.authentication.SilentLoginManagerImpl
import fr.torralio.user.authentication.models.EmailOptInUserInfo
import fr.torralio.user.authentication.models.User
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiResult
import unnamed.ApiSuccess
import unnamed.AppComponentProvider
import unnamed.AppError
import unnamed.AuthLoginContinuation
import unnamed.CompletionFailure
import unnamed.EmailLoginRequest
import unnamed.EmailSignupRequest
import unnamed.LoginRepository
import unnamed.PasswordResetRequester
import unnamed.SignupServices
import unnamed.UserInfoServiceImpl

/**
 * Jobs 15-16 (account): the account services of user.urls.* as the application graph builds them
 * (the app's cookie jar keeps the session), against the server's accounts.
 */
@RunWith(RobolectricTestRunner::class)
class UserAPINetworkServiceTest {

    /**
     * Login (AuthLoginContinuation) with the right password only, silent login with the
     * kept account, signup of a new address once.
     */
    @Test
    fun logsInRenewsTheSessionAndSignsUp() = withStandIn {
        val graph = AppComponentProvider.component()
        val api = graph.userAPINetworkService()

        // The server's 10312 (wrong credentials) as the login words it: 23, "E-mail ou mot de passe non reconnu".
        val refused = (login("lecteur@newsapp.example", "wrong") as CompletionFailure).error as AppError
        assertEquals(23, refused.code)
        assertEquals(10312, refused.underlyingError!!.code)
        val user = (login("lecteur@newsapp.example", "lecture") as ApiSuccess).value as User
        assertEquals("lecteur@newsapp.example", user.email)

        // The screen keeps the user and its account; the silent login logs in again with it.
        val users = graph.userInfoServiceProvider.get() as UserInfoServiceImpl
        val silentLogin = graph.silentLoginManagerProvider.get() as SilentLoginManagerImpl
        users.updateUser(user)
        runBlocking { graph.accountDataSourceProvider.get().addAccountWithRetry("lecteur@newsapp.example", "lecture", emptyMap(), arrayOf()) }
        // The login counts as the last success: no renewal before user.login_success_interval (a day).
        assertFalse(silentLogin.isRefreshNeeded())
        assertTrue(silentLogin.isRefreshNeeded(System.currentTimeMillis() + 86_400_000L))
        var renewed = false
        users.addListener { _, _ -> renewed = true }
        // A day after the login, the app's return (MainActivity's onResume) posts the renewal (SwitchRunnable kind 3).
        (graph.deviceStorage.get() as SharedPreferences).edit().putLong("silent_login.last_success", System.currentTimeMillis() - 86_400_000L).apply()
        silentLogin.forceRefresh = silentLogin.forceRefresh
        waitFor { renewed }
        assertTrue(users.userInfo.isLoggedIn())
        assertEquals("lecteur@newsapp.example", users.userInfo.getEmail())

        // The signup goes through the first commit's SuspendWorker (kind 24): an address with a space is refused (12) before
        // any request; the server's 10402 (address in use) is worded 13.
        val signup = SignupServices(api, graph.confManagerProvider.get(), api.errorDomain)
        val spaced = EmailSignupRequest(EmailOptInUserInfo("nouveau @newsapp.example", "secret1", false, false))
        assertEquals(12, failureCode(runBlocking { signup.signup(spaced, null) }))
        val request = EmailSignupRequest(EmailOptInUserInfo("nouveau@newsapp.example", "secret1", false, false))
        assertTrue(runBlocking { signup.signup(request, null) } is ApiSuccess)
        assertEquals(13, failureCode(runBlocking { signup.signup(request, null) }))
    }

    /** A lost password is reset once through the link mailed, then only the new one logs in. */
    @Test
    fun resetsALostPasswordThroughTheMailedLinkOnce() = withStandIn { base ->
        val graph = AppComponentProvider.component()
        val api = graph.userAPINetworkService()
        val urls = graph.confManagerProvider.get().getConf().user!!.urls!!
        val email = "abonne@newsapp.example"

        // The request goes through the first commit's AuthCoroutine (kind 8): the address is checked first.
        val requester = PasswordResetRequester(api, graph.confManagerProvider.get(), api.errorDomain)
        assertEquals(92, failureCode(runBlocking { requester.requestReset("abonne @newsapp.example") }))
        assertTrue(runBlocking { requester.requestReset(email) } is ApiSuccess)
        val mailbox = OkHttpClient().newCall(Request.Builder().url("$base/_standin/mailbox?to=$email").build())
            .execute().use { JSONObject(it.body()!!.string()) }
        val text = mailbox.getJSONArray("mails").getJSONObject(0).getString("text")
        val link = Regex("""\S+/user/password/reset\?token=\S+""").find(text)!!.value

        assertTrue(api.resetPassword(urls.passwordResetChange!!, link, "nouveau2026") is ApiSuccess)
        assertEquals(10512, failureCode(api.resetPassword(urls.passwordResetChange!!, link, "encore2026")))
        assertEquals(23, failureCode(login(email, "matin2026") as ApiResult))
        assertTrue(login(email, "nouveau2026") is ApiSuccess)
    }

    private fun login(email: String, password: String): Any? = runBlocking {
        val graph = AppComponentProvider.component()
        AuthLoginContinuation(EmailLoginRequest(email, password), false, LoginRepository(graph.userAPINetworkService(), graph.confManagerProvider.get())).invoke(this)
    }

    private fun failureCode(result: ApiResult): Int = (result as CompletionFailure).error.code

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }
}
