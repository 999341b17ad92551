package com.torralio.android.account

import android.accounts.AccountManager
import com.torralio.android.account.extension.getMessage
import com.torralio.android.account.listener.AuthenticationListener
import com.torralio.android.account.synchronization.User
import com.torralio.morning.configuration.model.Configuration
import com.torralio.morning.transversal.tools.network.LmmMapper
import fr.torralio.configuration.withStandIn
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Cookie
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import unnamed.runUntil

/**
 * Job 40 (classic account): the login of the classic configuration's user_login through
 * AccountController against the server's accounts: a wrong password ends in the server's words, the
 * right one signs in, and the account with its session cookie is kept in Android's AccountManager.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicLoginTest {

    @Test
    fun logsInWithTheRightPasswordOnly() = withStandIn { base ->
        val app = RuntimeEnvironment.getApplication()
        val configuration = LmmMapper.getInstance().readValue(URL("$base/ws/1/app/android/editions.json"), Configuration::class.java)
        val loginUrl = configuration.application!!.url!!.userLoginUrl
        val authentication = AccountController.getInstance(app, OkHttpClient()).authentication()
        val signedIn = CopyOnWriteArrayList<Pair<User, List<Cookie>>>()
        val refused = CopyOnWriteArrayList<String>()
        authentication.authenticationListener = object : AuthenticationListener {
            override fun onAuthenticationSucceeded(response: Response<User>, cookiesList: List<Cookie>) {
                signedIn += response.body()!! to cookiesList
            }

            override fun onAuthenticationFailed(error: GenericError?) {
                refused += error!!.getMessage(app)
            }
        }

        authentication.startAuthentication(loginUrl, "lecteur@newsapp.example", "wrong")
        runUntil { refused.isNotEmpty() }
        assertEquals("Adresse email ou mot de passe incorrect.", refused.single())

        authentication.startAuthentication(loginUrl, "lecteur@newsapp.example", "lecture")
        runUntil { signedIn.isNotEmpty() }
        val (user, cookies) = signedIn.single()
        assertEquals("lecteur@newsapp.example", user.email)
        authentication.createAccount(user.email!!, "lecture")
        authentication.setCookiesList(cookies)

        val account = AccountManager.get(app).getAccountsByType(AccountController.ACCOUNT_TYPE).single()
        assertEquals("lecteur@newsapp.example", account.name)
        assertTrue(authentication.isAuthenticated)
        assertEquals(listOf("standin_session"), authentication.cookieList!!.map { it.name() })
    }
}
