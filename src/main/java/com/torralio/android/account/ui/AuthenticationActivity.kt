/*
 * Hosts an AuthenticationFragment and reports how the login ended through this activity's result.
 * A successful login, or a successful request-code-30 result, sets RESULT_OK, while requests to
 * reset a password or create an account return RESULT_CANCELED with a flag extra and the entered
 * email so the caller can open that flow. The email to prefill arrives under the companion's
 * extraEmail key. Google sign-in goes through GoogleSignInHelper and a GoogleSignInPresenter that
 * is attached in onCreate, detached in onStop and attached again when a sign-in result arrives.
 * Errors reset the fragment's ViewFlipper and show a snackbar.
 */
package com.torralio.android.account.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import com.torralio.android.account.AccountController
import com.torralio.android.account.ErrorHandler
import com.torralio.android.account.GenericError as LmdError
import com.torralio.android.account.authentication.AuthenticationFragment
import unnamed.BaseActivity
import unnamed.AuthenticationFragmentListener
import unnamed.AuthenticationListener
import unnamed.ComponentProvider
import unnamed.GoogleSignInHelper
import unnamed.GoogleSignInListener
import unnamed.GoogleSignInPresenter
import unnamed.R
import unnamed.UiHelper

/**
 * The authentication activity of the library.
 */
class AuthenticationActivity : BaseActivity(), HasAndroidInjector,
                               AuthenticationFragmentListener,
                               AuthenticationListener,
                               GoogleSignInListener {

    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    private var authenticationFragment: AuthenticationFragment? = null

    @Inject
    lateinit var mAccountController: AccountController
    @Inject
    lateinit var googleSignInHelper: GoogleSignInHelper
    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    private lateinit var googleSignInPresenter: GoogleSignInPresenter

    /**
     * Caches view lookups by id so showSnackbar finds the container only once.
     */
    private val views = mutableMapOf<Int, View>()

    private fun showSnackbar(message: String) {
        UiHelper.snackbar(views.getOrPut(R.id.container, { findViewById(R.id.container) }) as FrameLayout, this,
                          message).show()
    }

    override fun onAuthenticated() {
        finishWithSuccess()
    }

    /**
     * The caller tells this case apart from a plain cancel by the start_reset_password flag; the
     * email travels under the key "exra_email".
     */
    override fun onResetPasswordRequested(email: String) {
        val resultIntent = Intent()
        resultIntent.putExtra("start_reset_password", true)
        resultIntent.putExtra("exra_email", email)
        setResult(RESULT_CANCELED, resultIntent)
        finish()
    }

    /**
     * Same result shape as onResetPasswordRequested, but flagged with start_create_account.
     */
    override fun onCreateAccountRequested(email: String) {
        val resultIntent = Intent()
        resultIntent.putExtra("start_create_account", true)
        resultIntent.putExtra("exra_email", email)
        setResult(RESULT_CANCELED, resultIntent)
        finish()
    }

    /**
     * finish only marks the activity to close, so the sign-in call below still runs on this
     * instance.
     */
    override fun onGoogleSignInRequested() {
        finish()
        googleSignInHelper.signIn(this)
    }

    /**
     * Puts the fragment's flipper back on its first child before showing the message.
     */
    override fun onError(lmdError: LmdError?) {

        val viewFlipper = authenticationFragment?.requireView()?.findViewById<ViewFlipper>(R.id.vf_auth)
        viewFlipper?.displayedChild = 0

        if (lmdError != null) {
            when (lmdError.code) {
                10401 -> showSnackbar(UiHelper.errorMessage(lmdError, this))
                10402 -> showSnackbar(UiHelper.errorMessage(lmdError, this))
                10403 -> showSnackbar(
                        UiHelper.errorMessage(lmdError, this))
                10404 -> showSnackbar(
                        UiHelper.errorMessage(lmdError, this))
                else -> showSnackbar(UiHelper.errorMessage(lmdError, this))
            }
        } else {
            // A null error is replaced by a default LmdError so a message is still shown.
            showSnackbar(UiHelper.errorMessage(LmdError(), this))
        }
    }

    override fun disconnectGoogle() {
        googleSignInHelper.disconnect(this)
    }

    /**
     * super runs first here for every result; the checks below only add handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter is attached again because onStop detached it while the sign-in screen was
        // in front.
        if (requestCode == REQUEST_GOOGLE_LOGIN && data != null && resultCode == RESULT_OK) {
            googleSignInPresenter.attach(this)
            googleSignInPresenter.handleSignInResult(data)
        }

        if (requestCode == 30 && resultCode == RESULT_OK) {
            finishWithSuccess()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // AndroidInjection.inject runs before super.onCreate so the @Inject fields are ready
        // before anything restored there uses them.
        applicationContext as? ComponentProvider
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preferences_detail)
        setSupportActionBar(toolbar)

        supportActionBar?.let {
            UiHelper.setupActionBar(it, this, window, getString(R.string.action_login))
        }

        // Null when the caller passed no email, and that null is handed on to newInstance.
        val emailToAnnounce = intent.extras?.getString(extraEmail)

        authenticationFragment =
                AuthenticationFragment.newInstance(emailToAnnounce)

        authenticationFragment?.let {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, it, null).commit()
        }

        // The cast throws if the application does not implement ComponentProvider.
        googleSignInPresenter = GoogleSignInPresenter(mAccountController,
                                                      applicationContext as ComponentProvider,
                                                      applicationContext)
        googleSignInPresenter.attach(this)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes the screen without setting a result, so the caller receives
            // RESULT_CANCELED with no extras.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        googleSignInPresenter.detach()
    }

    companion object {
        /**
         * String for retrieving the user e-mail into an intent through the extra intent.
         */
        var extraEmail = "extra_email"

        private const val REQUEST_GOOGLE_LOGIN = 20
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Shared exit for onAuthenticated and a successful request-code-30 result.
     */
    override fun finishWithSuccess() {
        setResult(RESULT_OK)
        finish()
    }
}
