/*
 * One StandInServer serves src/test/resources/content for the whole class. The classic
 * configuration URL points at its editions file; both are set up in @BeforeClass and undone in
 * @AfterClass. The login and registration tests fill the form fields, click, and poll
 * AccountManager until an account of AccountController.ACCOUNT_TYPE appears. The login test then
 * runs the host's syncs until the screen finishes. The password-reset test calls
 * RequestPasswordFragment.onSuccess directly and reads the message it shows.
 */
package com.torralio.morning.account.ui.activities

import android.accounts.AccountManager
import android.app.Activity
import android.widget.TextView
import com.torralio.android.account.AccountController
import com.torralio.android.account.forgetAccountController
import com.torralio.android.account.requestpassword.RequestPasswordFragment
import com.torralio.android.account.ui.ResetPasswordActivity
import com.torralio.morning.R
import fr.torralio.configuration.ConfigurationUrl
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.HostSyncs
import standin.server.StandInServer
import unnamed.runUntil

/**
 * Classic account screens, against the stand-in's accounts at the classic configuration's URLs: on the
 * login screen a wrong password shows the code's message and the right one signs in, the account in AccountManager;
 * the screen then ends once the account's sync (SyncService, run by the host) has ended. The registration screen
 * creates the account on the server and signs in with it.
 */
@RunWith(RobolectricTestRunner::class)
class ClassicAccountScreensTest {

    @Test
    fun loginScreenRefusesAWrongPasswordAndSignsInWithTheRightOne() {
        // Forgetting the controller makes the screen use one built for this test's application,
        // with no account signed in by an earlier test.
        forgetAccountController()
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        fun type(id: Int, text: String) = activity.findViewById<TextView>(id).setText(text)
        type(R.id.tiet_email, "lecteur@newsapp.example")
        type(R.id.tiet_password, "faux")
        activity.findViewById<TextView>(R.id.btn_login).performClick()
        // The error view may not exist until the answer arrives, hence the nullable lookup; the
        // loop ends once the view holds text.
        runUntil { activity.findViewById<TextView?>(R.id.textinput_error)?.text?.isNotEmpty() == true }
        // The message is compared word for word with the one shown for the server's refusal.
        assertEquals("Adresse email ou mot de passe incorrect.", activity.findViewById<TextView>(R.id.textinput_error).text.toString())

        // The email field keeps its earlier value, so only the password changes for the second
        // attempt.
        type(R.id.tiet_password, "lecture")
        activity.findViewById<TextView>(R.id.btn_login).performClick()
        val accounts = AccountManager.get(RuntimeEnvironment.getApplication())
        runUntil { accounts.getAccountsByType(AccountController.ACCOUNT_TYPE).isNotEmpty() }
        // single() fails on zero or on more than one account of the type, so exactly one sign-in
        // must have been stored.
        assertEquals("lecteur@newsapp.example", accounts.getAccountsByType(AccountController.ACCOUNT_TYPE).single().name)

        // The screen goes on ("Connexion en cours…" ends) once the account's sync, run by the host, has ended.
        val syncs = HostSyncs(RuntimeEnvironment.getApplication())
        // Each pass runs the syncs the host holds, then checks whether the activity has finished,
        // so a sync requested after the first pass still runs.
        runUntil { syncs.run(); activity.isFinishing }
        // resultCode is the result the activity set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun registrationScreenCreatesTheAccountAndSignsIn() {
        forgetAccountController()
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tiet_email).setText("nouveau@newsapp.example")
        activity.findViewById<TextView>(R.id.tiet_password).setText("inscrit2026")
        // Registration goes to the server started in startServer; the account appears only after
        // the server created it and the sign-in that follows succeeded.
        activity.findViewById<TextView>(R.id.btn_register).performClick()
        val accounts = AccountManager.get(RuntimeEnvironment.getApplication())
        runUntil { accounts.getAccountsByType(AccountController.ACCOUNT_TYPE).isNotEmpty() }
        assertEquals("nouveau@newsapp.example", accounts.getAccountsByType(AccountController.ACCOUNT_TYPE).single().name)
    }

    @Test
    fun lostPasswordRequestSuccessSaysTheLinkWasMailed() {
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentById(R.id.container) as RequestPasswordFragment).onSuccess()
        assertEquals(activity.getString(R.string.reset_password_request_sent),
            activity.findViewById<TextView>(R.id.msg_success).text.toString())
    }

    /**
     * The server and the property are shared by the class, so every test reads the same
     * configuration URL from one running server.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 asks for any free port, and the configuration URL is built from the address
            // the server reports.
            server = StandInServer(File("src/test/resources/content"), 0).start()
            System.setProperty(ConfigurationUrl.CLASSIC_PROPERTY, "${server.baseUrl()}/ws/1/app/android/editions.json")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            // Clearing the property keeps later test classes in the same JVM from reading the
            // address of this stopped server.
            System.clearProperty(ConfigurationUrl.CLASSIC_PROPERTY)
        }
    }
}
