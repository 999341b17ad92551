/*
 * Hosts the registration form shown after a subscription purchase and turns its outcomes into this
 * activity's result. createIntent packs a product id and billing token, which onCreate reads and
 * hands to a RegistrationFragment whose presenter gets the injected AccountController and
 * BillingInformationPersistor. Successful registration, authentication or a successful
 * request-code-30 result clears the persisted billing data and finishes with RESULT_OK, while a
 * successful result from the authentication screen is passed straight back. Google sign-in uses
 * GoogleSignInHelper and a GoogleSignInPresenter that is attached in onCreate, detached in onStop
 * and attached again before a sign-in result is handled. Errors appear as a snackbar, and back
 * presses are ignored.
 */
package com.torralio.android.account.subscription.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import com.torralio.android.account.AccountController
import com.torralio.android.account.GenericError as LmdError
import com.torralio.android.account.R
import com.torralio.android.account.registration.RegistrationFragment
import com.torralio.android.account.registration.RegistrationPresenter
import com.torralio.android.account.subscription.helper.BillingInformationPersistor
import com.torralio.android.analytics.Analytics
import unnamed.ActionEvent
import unnamed.AuthenticationListener
import unnamed.BaseActivity
import unnamed.ComponentProvider
import unnamed.GoogleSignInHelper
import unnamed.GoogleSignInListener
import unnamed.GoogleSignInPresenter
import unnamed.Logger
import unnamed.RegistrationListener
import unnamed.Screen
import unnamed.ScreenEvent
import unnamed.UiHelper
import unnamed.clear
import unnamed.trackAction
import unnamed.trackScreen

class SubscriptionRegistrationActivity : BaseActivity(), HasAndroidInjector,
                                         RegistrationListener, AuthenticationListener,
                                         GoogleSignInListener {

    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    /**
     * Intent extras used to provide the creation parameters for this Activity
     */
    companion object {
        /**
         * Extra keys written by createIntent and read back in onCreate, so both sides must use the
         * same names.
         */
        private const val KEY_PRODUCT_ID = "PRODUCT_ID"
        private const val KEY_TOKEN = "TOKEN"

        /**
         * Request codes matched in onActivityResult; REQUEST_AUTH is the one openAuthentication
         * starts the authentication screen with.
         */
        private const val REQUEST_AUTH = 10
        private const val REQUEST_GOOGLE_LOGIN = 20

        /**
         * Builds the only launch intent this activity reads; a caller that starts it without these
         * extras gets an empty token and an empty product id.
         */
        fun createIntent(context: Context, productId: String, token: String): Intent {
            val intent = Intent(context, SubscriptionRegistrationActivity::class.java)
            intent.putExtra(KEY_TOKEN, token)
            intent.putExtra(KEY_PRODUCT_ID, productId)

            return intent
        }
    }

    @Inject
    lateinit var mBillingInformationPersistor: BillingInformationPersistor
    @Inject
    lateinit var mAccountController: AccountController
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var googleSignInHelper: GoogleSignInHelper

    lateinit var googleSignInPresenter: GoogleSignInPresenter
    var registrationFragment: RegistrationFragment? = null

    /**
     * Both stay empty until onCreate copies the extras, and are then passed to the fragment
     * arguments and to the authentication screen.
     */
    private var token: String = ""
    private var productId: String = ""

    /**
     * Caches view lookups by id; showSnackbar fills it through getOrPut, so the container is
     * searched for only on the first call.
     */
    private val views = mutableMapOf<Int, View>()

    private fun showSnackbar(message: String) {
        UiHelper.snackbar(views.getOrPut(R.id.container, { findViewById(R.id.container) }) as FrameLayout, this,
                          message).show()
    }

    /**
     * Called when registration succeeds: it clears billing data, tracks the creation with the
     * current screen width, then returns RESULT_OK.
     */
    override fun onRegistrationSuccess() {
        // Persisted billing data are cleared before tracking and before the result is reported.
        clearBillingInformation()

        Logger.d("Registration OK")

        // If windowManager is null the metrics are never filled, so the tracked width is the
        // DisplayMetrics default of 0.
        val displayMetrics: DisplayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        analytics.trackAction(actionEvent = ActionEvent(actionName = "billing_account_creation",
                                                        screen = Screen(screenWidth = displayMetrics.widthPixels,
                                                                        screenName = "billing_account_creation")))

        setResult(RESULT_OK)
        finish()
    }

    override fun onAuthenticated() {
        clearBillingInformation()

        setResult(RESULT_OK)
        finish()
    }

    /**
     * The snackbar text always comes from UiHelper.errorMessage, whichever code the error carries.
     */
    override fun onError(lmdError: LmdError?) {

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

    override fun onGoogleSignInRequested() {
        googleSignInHelper.signIn(this)
    }

    /**
     * Forwards the entered email together with the product id and token this screen was started
     * with.
     */
    override fun openAuthentication(email: String) {
        val intent = SubscriptionAuthenticationActivity.createIntent(this, email, productId, token)

        // This screen stays open while authentication runs, so it can receive the REQUEST_AUTH
        // result and forward it.
        startActivityForResult(intent, REQUEST_AUTH)
    }

    override fun disconnectGoogle() {
        googleSignInHelper.disconnect(this)
    }

    /**
     * onActivityResult is called after user connection interaction (connection or cancellation).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // The presenter is attached again here because onStop detaches it while the sign-in screen
        // is in front, and onCreate attaches it only once.
        if (requestCode == REQUEST_GOOGLE_LOGIN && data != null && resultCode == RESULT_OK) {
            googleSignInPresenter.attach(this)
            googleSignInPresenter.handleSignInResult(data)
        }

        // A successful result for request code 30 ends the flow the same way as onAuthenticated.
        if (requestCode == 30 && resultCode == RESULT_OK) {
            clearBillingInformation()

            setResult(RESULT_OK)
            finish()
        }

        // A successful authentication result is returned to the caller with its data intent; every
        // other result, including those handled above, still reaches super.
        if (requestCode == REQUEST_AUTH && resultCode == RESULT_OK) {
            setResult(resultCode, data)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * super is not called, so the back button does not close the screen and the user must finish
     * the form.
     */
    override fun onBackPressed() {
        Logger.e("Registration form is compulsory")
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        applicationContext as? ComponentProvider
        // This injects this dependency
        AndroidInjection.inject(this)

        // Injection runs before super.onCreate so the @Inject fields are set before any fragment
        // restored there can reach them.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences_detail)

        setSupportActionBar(toolbar)
        // No up arrow is shown, which matches the blocked back button.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.title = getString(R.string.user_create_account)

        // Get arguments passed to the activity.
        token = intent.extras?.getString(KEY_TOKEN) ?: ""

        // productId keeps its empty default when the extra is missing; token falls back to an
        // empty string on the line above.
        intent.extras?.getString(KEY_PRODUCT_ID)?.let {
            productId = it
        }

        // After recreation the fragment manager has already put the old fragment back into the
        // container; reusing it avoids adding a second copy.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.container) as? RegistrationFragment
        registrationFragment = restoredFragment ?: RegistrationFragment().apply {
            arguments = Bundle().apply {
                putString("product_id", productId)
                putString("billing_token", token)
            }
        }

        // The presenter is set on both a restored and a new fragment, since only the fragment
        // itself comes back from the fragment manager.
        registrationFragment?.setPresenter(
                RegistrationPresenter(mAccountController,
                                      mBillingInformationPersistor))

        // Only a newly created fragment is added; a restored one is already in the container.
        if (restoredFragment == null) {
            this.supportFragmentManager.beginTransaction()
                .add(R.id.container, registrationFragment!!, null).commit()
        }

        // The cast throws if the application does not implement ComponentProvider.
        googleSignInPresenter = GoogleSignInPresenter(mAccountController,
                                                      applicationContext as ComponentProvider,
                                                      applicationContext)
        googleSignInPresenter.attach(this)

        //Analytics
        val displayMetrics: DisplayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // The screen view is recorded on every onCreate, including after a configuration change.
        analytics.trackScreen(ScreenEvent(screen = Screen(screenWidth = displayMetrics.widthPixels,
                                                          screenName = "billing_account_creation"),
                                          contextId = "registration_post_subscription"))
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the attach in onCreate and in onActivityResult.
        googleSignInPresenter.detach()
    }

    /**
     * Method used to clean the persisted subscription info.
     */
    private fun clearBillingInformation() {
        mBillingInformationPersistor.clear()
    }


    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    /**
     * Supplies the activity as the Context the listener interfaces ask for.
     */
    override fun getContext(): Context {
        return this
    }
}
