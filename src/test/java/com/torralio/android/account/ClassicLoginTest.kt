/*
 * Checks classic login and password reset end to end. The first test reads the account URLs from
 * the server's editions.json and drives AuthenticationPresenter and PasswordPresenter through
 * screen objects that record each error or outcome. Because these calls finish asynchronously, it
 * polls with runUntil before asserting. The second test posts two logins on one client whose
 * cookie jar is FlushableCookieJarImpl, then checks whose user info comes back.
 */
package com.torralio.android.account

import android.accounts.AccountManager
import android.content.Context
import com.torralio.android.account.authentication.AuthenticationPresenter
import com.torralio.android.account.extension.getMessage
import com.torralio.android.account.resetpassword.PasswordPresenter
import com.torralio.morning.configuration.model.Configuration
import com.torralio.morning.configuration.model.Url
import com.torralio.morning.transversal.tools.network.FlushableCookieJarImpl
import com.torralio.morning.transversal.tools.network.LmmMapper
import fr.torralio.configuration.withStandIn
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.runUntil

/**
 * Classic account: the login screen's presenter against the server's accounts, at the classic
 * configuration's user_login: a wrong password ends in the server's words, the right one signs in, and the
 * account with its session cookie is kept in Android's AccountManager; a lost password is reset through the mailed link.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicLoginTest {

    @Test
    fun logsInWithTheRightPasswordOnlyAndResetsALostOne() = withStandIn { base ->
        forgetAccountController()
        val app = RuntimeEnvironment.getApplication()
        // The !! calls fail the test at once if the configuration lacks its application or url
        // block.
        val urls = LmmMapper.getInstance().readValue(URL("$base/ws/1/app/android/editions.json"), Configuration::class.java).application!!.url!!
        // runUntil polls these lists while the presenters' callbacks add to them, so both sides
        // share one list.
        val errors = CopyOnWriteArrayList<String>()
        val screen = object : AccountScreen {
            override val applicationAuthenticable = authenticable(urls)
            override fun getContext(): Context = app
            override fun onSuccess() {}
            // A null error throws here instead of adding an entry, so the errors list only grows
            // for messages it can read.
            override fun onError(error: GenericError?) { errors += error!!.getMessage(app) }
            override fun onError(message: String?) { errors += message }
            override fun showRegularRegistrationExplanations() {}
            override fun showPairingRegistrationExplanations() {}
            override fun onAlreadyPremiumPairing() {}
        }
        val accountController = AccountController.getInstance(app, OkHttpClient())
        val presenter = AuthenticationPresenter(accountController).attach(screen)

        presenter.onLogin("lecteur@newsapp.example", "wrong")
        // Waits for the first error; the assert then requires exactly one, worded as the server
        // sends it.
        runUntil { errors.isNotEmpty() }
        assertEquals(listOf("Adresse email ou mot de passe incorrect."), errors)

        presenter.onLogin("lecteur@newsapp.example", "lecture")
        // Waits for both conditions, the cookie list and the AccountManager entry, before reading
        // either.
        runUntil { accountController.authentication().cookieList != null && AccountManager.get(app).getAccountsByType(AccountController.ACCOUNT_TYPE).isNotEmpty() }
        val account = AccountManager.get(app).getAccountsByType(AccountController.ACCOUNT_TYPE).single()
        assertEquals("lecteur@newsapp.example", account.name)
        assertEquals(listOf("standin_session"), accountController.authentication().cookieList!!.map { it.name() })
        // The count is still 1, so the right password added no error.
        assertEquals(1, errors.size)
        // The screen stopped, started and stopped again: the sync receiver of the login is let go once.
        presenter.detach()
        presenter.attach(screen)
        presenter.detach()

        // A lost password: the reset request mails a link, which sets the new password once.
        val outcomes = CopyOnWriteArrayList<String>()
        val passwordPresenter = PasswordPresenter(accountController)
        passwordPresenter.attach(object : GenericScreen {
            override val applicationAuthenticable = authenticable(urls)
            override fun onSuccess() { outcomes += "success" }
            override fun onError(error: GenericError?) { outcomes += error!!.getMessage(app) }
        })
        val email = "abonne@newsapp.example"

        passwordPresenter.requestResetPassword(email)
        // The reset request's result must arrive before the mailbox is read, or the link may not
        // be there yet.
        runUntil { outcomes.isNotEmpty() }
        val mails = OkHttpClient().newCall(Request.Builder().url("$base/_standin/mailbox?to=$email").build()).execute().body()!!.string()
        // Takes the first http URL in the mails that carries token=, stopping at a space or a
        // quote.
        val link = Regex("http[^ \"]+token=[^ \"]+").find(mails)!!.value
        passwordPresenter.resetPassword(link, "nouveau2026")
        runUntil { outcomes.size == 2 }
        // Reusing the same link must fail: outcomes go success, success, then the server's
        // invalid-link message.
        passwordPresenter.resetPassword(link, "encore2026")
        runUntil { outcomes.size == 3 }
        assertEquals(listOf("success", "success", "Ce lien n’est plus valide."), outcomes)

        // The field names here are login and password, posted straight to userLoginUrl. The 200
        // shows the new password from the first reset holds.
        val login = FormBody.Builder().add("login", email).add("password", "nouveau2026").build()
        assertEquals(200, OkHttpClient().newCall(Request.Builder().url(urls.userLoginUrl!!).post(login).build()).execute().code())
    }

    @Test
    fun aSecondLoginIsTheSessionTheCookieJarSends() = withStandIn { base ->
        // The classic graph's client keeps the session cookies in this jar (AppModule).
        val client = OkHttpClient.Builder().cookieJar(FlushableCookieJarImpl()).build()
        // The response is closed right away; only the cookies it leaves in the shared jar matter.
        fun login(mail: String, password: String) = client.newCall(Request.Builder().url("$base/user/v1/login")
            .post(FormBody.Builder().add("mail", mail).add("password", password).build()).build()).execute().close()
        login("lecteur@newsapp.example", "lecture")
        login("abonne@newsapp.example", "matin2026")

        // The info belongs to the second mail, so the later login's session is the one the jar
        // sends.
        val user = client.newCall(Request.Builder().url("$base/user/v1/info").build()).execute().body()!!.string()
        assertTrue(user, user.contains("abonne@newsapp.example"))
    }

    /**
     * Each URL comes from the parsed configuration, and the others return null. okHttpClient
     * builds a new client on each call.
     */
    private fun authenticable(urls: Url) = object : ApplicationAuthenticable {
        override fun okHttpClient() = OkHttpClient()
        override fun authenticationUrl() = urls.userLoginUrl
        override fun userDataUrl() = null
        override fun registrationUrl() = urls.registrationUrl
        override fun passwordResetRequest() = urls.resetPasswordRequestUrl
        override fun passwordResetChange() = urls.resetPasswordChangeUrl
        override fun billingAccountPairingUrl() = null
        override fun generalConditionsUrl() = null
    }
}
