/*
 * Runs the login step that follows a purchase. onCreate reads the email, token and product id from
 * the extras set by createIntent. It then adds a billing LoginFragment unless one was restored,
 * creates and attaches a GoogleSignInPresenter, and records a screen view with the display width.
 * Submitting an email opens SubscriptionRegistrationActivity with request code 10, and that
 * activity's OK result and data are passed back to this activity's caller. Login success clears
 * the persisted billing information, tracks an event and finishes with RESULT_OK. The presenter is
 * detached in onStop.
 */
package com.torralio.android.account.subscription.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.torralio.android.account.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import com.torralio.android.account.AccountController
import com.torralio.android.account.GenericError as LmdError
import com.torralio.android.account.analytics.LMDAccountProperties as ScreenParams
import com.torralio.android.account.authentication.AuthenticationFragment as LoginFragment
import com.torralio.android.account.subscription.helper.BillingInformationPersistor
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.events.Page as PostSubscriptionEvent
import com.torralio.android.analytics.events.Track as BillingLoginEvent
import unnamed.BillingInformationPersistorImpl
import unnamed.ComponentProvider
import unnamed.ErrorListener
import unnamed.GoogleSignInActions
import unnamed.GoogleSignInHelper
import unnamed.GoogleSignInPresenter
import unnamed.LoginActions
import unnamed.clear
import unnamed.createSnackbar
import unnamed.newBillingInstance
import unnamed.trackScreen
import unnamed.UiHelper as ViewUtils

class SubscriptionAuthenticationActivity : AppCompatActivity(), HasAndroidInjector, LoginActions, GoogleSignInActions, ErrorListener {

    @Inject lateinit var mBillingInformationPersistor : BillingInformationPersistor
    @Inject lateinit var analytics : Analytics
    @Inject lateinit var mAccountController : AccountController

    override fun getContext(): Context = this

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject lateinit var googleSignInHelper : GoogleSignInHelper
    lateinit var googleSignInPresenter: GoogleSignInPresenter

    /**
     * Holds either the fragment restored by the fragment manager or a new billing instance. It is
     * set in onCreate, so it is null only before then.
     */
    private var loginFragment: LoginFragment? = null

    /**
     * Filled from intent extras in onCreate and null when an extra is absent. Registration can
     * start only when both token and productId are non-null.
     */
    var email: String? = null
    var token: String? = null
    var productId: String? = null

    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    /**
     * The submitted email parameter is not used. Nothing happens unless productId and token are
     * both non-null, and the !! assertions rely on those let checks just above.
     */
    override fun onEmailSubmitted(email: String) {
        productId?.let {
            token?.let {
                startActivityForResult(SubscriptionRegistrationActivity.createIntent(this, productId!!, token!!), 10)
            }
        }
    }

    override fun onEmailChanged(email: String) {
    }

    private fun showMessage(message: String) {
        ViewUtils.createSnackbar(findViewById<FrameLayout>(R.id.container), this, message).show()
    }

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


    /**
     * The cast requires the injected persistor to be a BillingInformationPersistorImpl. Any other
     * implementation throws ClassCastException here before finish runs.
     */
    override fun onLoginSuccess() {
        setResult(Activity.RESULT_OK)
        (mBillingInformationPersistor as BillingInformationPersistorImpl).clear()

        // If windowManager is null, the metrics are never filled and the tracked width stays 0.
        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        analytics.track(BillingLoginEvent("billing_account_login", ScreenParams(width)))
        finish()
    }

    override fun onRegistrationDone() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun signInWithGoogle() {
        googleSignInHelper.signIn(this)
        // After Google sign-in starts, the fragment's ViewFlipper goes back to its first child.
        // requireView throws if the fragment's view has not been created yet.
        loginFragment?.let { it.requireView().findViewById<ViewFlipper>(R.id.vf_auth).displayedChild = 0 }
    }

    override fun disconnectGoogle() {
        googleSignInHelper.disconnect(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results that carry data reach the presenter. Cancelled or failed
        // request-code-20 results are ignored.
        if (requestCode == 20 && data != null && resultCode == Activity.RESULT_OK) {
            googleSignInPresenter.attach(this)
            googleSignInPresenter.handleSignInResult(data)
        }

        if (requestCode == 30 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }

        // Code 10 is the registration activity started from onEmailSubmitted. Its result intent is
        // passed on unchanged to this activity's caller.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        val authenticable = applicationContext as? ComponentProvider
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preferences_detail)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.title = getString(R.string.action_login)

        // If the activity is launched without extras, all three fields stay null, so submitting an
        // email does nothing.
        intent.extras?.let {
            email = it.getString(EXTRA_EMAIL)
            token = it.getString(EXTRA_TOKEN)
            productId = it.getString(EXTRA_PRODUCT_ID)
        }

        // After recreation, the container already holds the restored fragment. Reusing it and
        // skipping the add avoids stacking a second LoginFragment.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.container) as? LoginFragment
        loginFragment = restoredFragment ?: LoginFragment.newBillingInstance(email, productId, token)

        if (restoredFragment == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, loginFragment!!).commit()
        }

        // Created unconditionally on every onCreate, so onStop can detach it without an
        // initialization check.
        googleSignInPresenter = GoogleSignInPresenter(mAccountController, applicationContext as ComponentProvider, applicationContext)
        googleSignInPresenter.attach(this)

        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        analytics.trackScreen(PostSubscriptionEvent("authentication_post_subscription", ScreenParams(width)))
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onStop() {
        super.onStop()
        googleSignInPresenter.detach()
    }

    companion object {

        const val EXTRA_EMAIL = "extra_email"
        const val EXTRA_TOKEN = "TOKEN"
        const val EXTRA_PRODUCT_ID = "PRODUCT_ID"

        /**
         * The email is added only when it is non-null and non-empty, so an empty email reaches
         * onCreate as a missing extra, and the field stays null. The token and product id are
         * always added.
         */
        fun createIntent(context: Context, email: String?, productId: String, token: String): Intent {
            return Intent(context, SubscriptionAuthenticationActivity::class.java).apply {
                email?.let {
                    if (it.isNotEmpty()) {
                        putExtra(EXTRA_EMAIL, it)
                    }
                }
                putExtra(EXTRA_TOKEN, token)
                putExtra(EXTRA_PRODUCT_ID, productId)
            }
        }
    }
}
