/*
 * Hosts account creation. It places a RegistrationFragment, built with its own presenter, into
 * R.id.container and receives the fragment's callbacks through the listener interfaces. Outcomes
 * go back to the calling activity through setResult. Completion paths set RESULT_OK and finish,
 * while a login request returns RESULT_CANCELED with extras telling the caller to start login.
 * Google sign-in is started through GoogleSignInHelper, and its result comes back via
 * onActivityResult to a GoogleSignInPresenter. That presenter is attached in onCreate and on each
 * result, and detached in onStop.
 */
package com.torralio.android.account.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import com.torralio.android.account.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.torralio.android.account.AccountController
import com.torralio.android.account.GenericError as AccountError
import com.torralio.android.analytics.Analytics
import com.torralio.android.analytics.events.Page as AnalyticsEvent
import com.torralio.android.account.ApplicationAuthenticable
import unnamed.BaseActivity
import unnamed.DisplayParams
import com.torralio.android.account.subscription.helper.BillingInformationPersistor
import unnamed.ErrorListener
import unnamed.GoogleSignInHelper
import unnamed.GoogleSignInListener
import unnamed.GoogleSignInPresenter
import com.torralio.android.account.registration.RegistrationFragment
import com.torralio.android.account.registration.RegistrationPresenter
import unnamed.ActivityViewBinder
import unnamed.UiHelper as ViewUtils
import unnamed.track
import javax.inject.Inject

class RegistrationActivity : BaseActivity(),
        HasAndroidInjector,
        RegistrationListener,
        GoogleSignInListener,
        ErrorListener {

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    companion object

    @Inject
    lateinit var accountController: AccountController
    @Inject
    lateinit var billingInformationPersistor: BillingInformationPersistor
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var googleSignInHelper: GoogleSignInHelper

    /**
     * Built in onCreate and detached in onStop. It is attached again before it handles a result,
     * because another screen was in front while the result was produced.
     */
    private lateinit var googleSignInPresenter: GoogleSignInPresenter

    /**
     * Gives listener implementations this activity as their Context.
     */
    override fun getContext(): Context = this

    private var registrationFragment: RegistrationFragment? = null

    private val toolbar by ViewUtils.lazyBind(ActivityViewBinder<Toolbar>(this, R.id.toolbar))

    /**
     * Wraps the message in an error snackbar attached to container. The message may be null.
     */
    private fun showMessage(message: String?) {
        ViewUtils.showErrorSnackbar(container, this, message).show()
    }

    override fun onSubscriptionCompleted() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onGoogleSignInRequested() {
        finish()
        googleSignInHelper.signIn(this)
    }

    override fun onLoginRequested(email: String) {
        // Pour gérer le passage des informations concernant la demande de login, on renvoie un résultat à l'acivity appelante
        // Dans l'intent, on a deux informations :
        // une clé boolean start_login, pour demander le login
        // une clé de type String, contenant l'email

        val intent = Intent()
        intent.run {
            putExtra("start_login", true)
            putExtra("exra_email", email)
        }
        // RESULT_CANCELED with data lets the caller tell a login request apart from a plain cancel
        // by the start_login extra. The caller must read the email under the same key written
        // above.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun onGoogleSignOutRequested() {
        googleSignInHelper.signOut(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 20 is handled only when data is non-null and the result is OK. Request 30 with
        // OK ends registration with OK. Other codes and results are ignored.
        if (requestCode == 20) {
            data?.let {
                if (resultCode == Activity.RESULT_OK) {
                    googleSignInPresenter.run {
                        this.attachView(this@RegistrationActivity)
                        this.handleResult(it)
                    }
                }
            }
        } else if (requestCode == 30) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val authenticable = applicationContext as? ApplicationAuthenticable
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences_detail)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            ViewUtils.setupToolbar(this, this@RegistrationActivity, window, getString(R.string.user_create_account))
        }

        // The email is forwarded to the fragment under the same extra_email key.
        val email = intent?.extras?.getString("extra_email")
        val navSource = intent?.extras?.getString("com.torralio.android.account.ui.registration_activity.nav_source")
        val navSourceExternal = intent?.extras?.getString("com.torralio.android.account.ui.registration_activity.nav_source")

        // A new fragment is built on every onCreate, with the presenter set directly rather than
        // through arguments.
        registrationFragment = RegistrationFragment().apply {
            arguments = Bundle().apply {
                putString("extra_email", email)
            }
            setPresenter(RegistrationPresenter(accountController, billingInformationPersistor))
        }
        // replace rather than add means a recreation swaps out any restored fragment in container
        // instead of stacking a second one.
        supportFragmentManager.commit {
            replace(R.id.container, registrationFragment!!)
        }

        // The cast is unchecked, so this throws if the application does not implement
        // ApplicationAuthenticable.
        googleSignInPresenter = GoogleSignInPresenter(
                accountController,
                (applicationContext as ApplicationAuthenticable),
                applicationContext
        ).also {
            it.attachView(this@RegistrationActivity)
        }

        // analytics
        val configMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(configMetrics)
        // widthPixels is 0 here if the display metrics could not be read.
        analytics.track(AnalyticsEvent("account_registration", DisplayParams(configMetrics.widthPixels,
                navSource = navSource,
                navSourceExternal = navSourceExternal
            )
        ))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up finishes without setting a result, so the caller receives Android's default
        // RESULT_CANCELED with no data.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        googleSignInPresenter.run {
            detachView()
        }
    }


    /**
     * Every branch shows the message built by ViewUtils.errorMessage for the error. A null error
     * is replaced by a default AccountError, so a message is still shown.
     */
    override fun onError(error: AccountError?) {
        if (error != null) {
            when (error.code) {
                10401,
                10402,
                10403,
                10404 ->
                    showMessage(ViewUtils.errorMessage(error, this@RegistrationActivity))

                else -> {
                    // TOUT LE RESTE ... actuellement
                    showMessage(ViewUtils.errorMessage(error, this@RegistrationActivity))
                }
            }
        } else {
            showMessage(ViewUtils.errorMessage(AccountError(), this@RegistrationActivity))
        }

    }

    /**
     * Same outcome as onSubscriptionCompleted: the caller gets RESULT_OK with no data.
     */
    override fun onRegistrationCompleted() {
        setResult(Activity.RESULT_OK)
        finish()
    }

}
