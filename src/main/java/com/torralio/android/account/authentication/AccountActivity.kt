/*
 * Hosts the account sign-in screen. onCreate injects dependencies, builds a GoogleSignInPresenter
 * when an AccountController is available, and shows either SignedInFragment or a LoginFragment
 * built from intent extras. The login, registration and authentication callbacks all end in
 * finishWithLoginResult, which returns RESULT_OK to the caller. The presenter is attached in
 * onCreate and again before it handles a sign-in result, and it is detached in onStop. Errors are
 * shown as snackbars in the content frame.
 */
package com.torralio.android.account.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torralio.android.account.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import unnamed.AccountController
import unnamed.AccountDependency
import unnamed.ComponentProvider
import unnamed.ErrorListener
import unnamed.GoogleSignInActions
import unnamed.GoogleSignInHelper
import unnamed.GoogleSignInPresenter
import unnamed.LmdError
import unnamed.LoginActions
import unnamed.LoginFragment
import unnamed.SignUpActions
import unnamed.SignedInFragment
import unnamed.ViewUtils

class AccountActivity : AppCompatActivity(), HasAndroidInjector, LoginActions, SignUpActions, GoogleSignInActions, ErrorListener {

    @Inject lateinit var googleSignInHelper: GoogleSignInHelper
    @Inject lateinit var dependency: AccountDependency

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Assigned only when AccountController.getInstance returns non-null, which is why onStop
     * checks isInitialized before detaching.
     */
    lateinit var presenter: GoogleSignInPresenter

    override fun getContext(): Context = this

    override fun onEmailSubmitted(email: String) {

    }

    override fun onEmailChanged(email: String) {

    }

    /**
     * Marks the result with login_state_changed=true. If the launching intent carried
     * "parcelable_extra", the same object is put back on the result so the caller receives what it
     * sent.
     */
    private fun finishWithLoginResult() {
        val resultIntent = Intent()
        resultIntent.putExtra("login_state_changed", true)
        if (intent != null && intent.hasExtra("parcelable_extra")) {
            resultIntent.putExtra("parcelable_extra", intent.getParcelableExtra<Parcelable>("parcelable_extra"))
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onAuthenticationDone() {
        finishWithLoginResult()
    }

    override fun onLoginSuccess() {
        finishWithLoginResult()
    }

    override fun onRegistrationDone() {
        finishWithLoginResult()
    }

    /**
     * In billing mode, the fragment gets the product id and billing token from extras as well as
     * the email. Otherwise it gets only the email. The email is null when there is no intent or no
     * email extra.
     */
    private fun createAuthFragment(): LoginFragment {
        val email: String? = if (intent != null) intent.getStringExtra("email_extra") else null
        return if (intent.getBooleanExtra("billing_mode_extra", false)) {
            val productId = intent.getStringExtra("product_id_extra")
            val token = intent.getStringExtra("billing_billing_token")
            val productIds = intent.getSerializableExtra("products_ids") as? HashSet<*>
            LoginFragment.newBillingInstance(email, productId, token)
        } else LoginFragment.newInstance(email)
    }

    fun showMessage(message: String) {
        ViewUtils.createSnackbar(findViewById<FrameLayout>(R.id.content), this, message).show()
    }

    override fun onCancel() {

    }

    override fun signInWithGoogle() {
        finish()
        googleSignInHelper.signIn(this)
    }

    /**
     * Acts only if the fragment in R.id.content is a LoginFragment. When SignedInFragment is
     * shown, nothing happens.
     */
    override fun retryRegistration() {
        (supportFragmentManager.findFragmentById(R.id.content) as? LoginFragment)?.onRetry()
    }

    override fun disconnectGoogle() {
        googleSignInHelper.disconnect(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for request code 20 that carry data go to the presenter whatever the resultCode.
        // The presenter is reattached first because onStop detached it while the other activity
        // was in front.
        if (requestCode == 20 && data != null) {
            presenter.attach(this)
            presenter.handleSignInResult(data)
        }

        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            finishWithLoginResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val authenticable = applicationContext as? ComponentProvider
        // Injection happens before super.onCreate so that injected fields are set before any
        // fragments restored by super can reach the activity.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_activity)

        val title = findViewById<View>(R.id.title) as TextView

        val controller = AccountController.getInstance(application)

        if (controller != null) {
            presenter = GoogleSignInPresenter(controller, applicationContext as ComponentProvider, this)
            presenter.attach(this)
        }

        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it would discard that fragment's state.
        if (savedInstanceState == null) {
            val fragment = if (controller?.session?.isLoggedIn() == true) {
                SignedInFragment()
            } else {
                createAuthFragment()
            }
            supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
        }

        // Title visibility is not kept across recreation, so it is recomputed on every creation
        // from the current session state.
        if (controller?.session?.isLoggedIn() == true) {
            ViewUtils.hide(title)
        } else {
            ViewUtils.show(title)
        }
    }

    override fun onStop() {
        super.onStop()
        if (::presenter.isInitialized) presenter.detach()
    }

    /**
     * A null error is reported using a default LmdError. Every code, listed or not, ends up as the
     * message from ViewUtils.errorMessage shown in a snackbar.
     */
    override fun onError(error: LmdError?) {
        if (error == null) {
            showMessage(ViewUtils.errorMessage(LmdError(), this))
        } else {
            when (error.code) {
                10401 -> showMessage(ViewUtils.errorMessage(error, this))
                10402 -> showMessage(ViewUtils.errorMessage(error, this))
                10403 -> showMessage(ViewUtils.errorMessage(error, this))
                10404 -> showMessage(ViewUtils.errorMessage(error, this))

                else -> showMessage(ViewUtils.errorMessage(error, this))
            }
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
