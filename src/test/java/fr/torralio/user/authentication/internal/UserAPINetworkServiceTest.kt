package fr.torralio.user.authentication.internal

import android.os.Looper
import fr.torralio.configuration.withStandIn
import fr.torralio.user.authentication.SilentLoginManagerImpl
import fr.torralio.user.authentication.models.User
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiResult
import unnamed.ApiSuccess
import unnamed.AppComponentProvider
import unnamed.CompletionFailure
import unnamed.UserInfoServiceImpl

/**
 * Jobs 15-16 (account): the account services of user.urls.* as the application graph builds them
 * (the app's cookie jar keeps the session), against the server's accounts.
 */
@RunWith(RobolectricTestRunner::class)
class UserAPINetworkServiceTest {

    /** Job 15: login with the right password only, silent renewal of its session, signup of a new address once. */
    @Test
    fun logsInRenewsTheSessionAndSignsUp() = withStandIn {
        val graph = AppComponentProvider.component()
        val api = graph.userAPINetworkService()
        val urls = graph.confManagerProvider.get().getConf().user!!.urls!!

        assertEquals(10312, failureCode(api.login(urls.login!!, login("lecteur@newsapp.example", "wrong"))))
        val user = (api.login(urls.login!!, login("lecteur@newsapp.example", "lecture")) as ApiSuccess).value as User
        assertEquals("lecteur@newsapp.example", user.email)

        // The screen keeps the user; the silent login renews the session of its cookie.
        val users = graph.userInfoServiceProvider.get() as UserInfoServiceImpl
        users.updateUser(user)
        val silentLogin = graph.silentLoginManagerProvider.get() as SilentLoginManagerImpl
        silentLogin.forceRefresh = true
        waitFor { !silentLogin.forceRefresh }
        assertTrue(users.userInfo.isLoggedIn())
        assertEquals("lecteur@newsapp.example", users.userInfo.getEmail())

        val signup = mapOf("mail" to "nouveau@newsapp.example", "password" to "secret1", "type" to "email")
        assertEquals("nouveau@newsapp.example", ((api.signup(urls.signup!!, signup) as ApiSuccess).value as User).email)
        assertEquals(10402, failureCode(api.signup(urls.signup!!, signup)))
    }

    /** Job 16: a lost password is reset once through the link mailed, then only the new one logs in. */
    @Test
    fun resetsALostPasswordThroughTheMailedLinkOnce() = withStandIn { base ->
        val graph = AppComponentProvider.component()
        val api = graph.userAPINetworkService()
        val urls = graph.confManagerProvider.get().getConf().user!!.urls!!
        val email = "abonne@newsapp.example"

        assertTrue(api.requestPasswordReset(urls.passwordResetRequest!!, email) is ApiSuccess)
        val mailbox = OkHttpClient().newCall(Request.Builder().url("$base/_standin/mailbox?to=$email").build())
            .execute().use { JSONObject(it.body()!!.string()) }
        val text = mailbox.getJSONArray("mails").getJSONObject(0).getString("text")
        val link = Regex("""\S+/user/password/reset\?token=\S+""").find(text)!!.value

        assertTrue(api.resetPassword(urls.passwordResetChange!!, link, "nouveau2026") is ApiSuccess)
        assertEquals(10512, failureCode(api.resetPassword(urls.passwordResetChange!!, link, "encore2026")))
        assertEquals(10312, failureCode(api.login(urls.login!!, login(email, "matin2026"))))
        assertTrue(api.login(urls.login!!, login(email, "nouveau2026")) is ApiSuccess)
    }

    private fun login(email: String, password: String) =
        mapOf("mail" to email, "password" to password, "type" to "email", "stay_connected" to true, "silent" to false)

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
