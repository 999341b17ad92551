/*
 * Shows a login form, checks the email and password locally, then hands them to an
 * AuthenticationPresenter that is built on the AccountController instance. The presenter is
 * created lazily in onStart, attached there and detached in onStop. While attached, it reports
 * back through the AccountScreen callbacks. A ViewFlipper switches between the form, waiting and
 * success children, and the error callbacks switch it back to the form. Outcomes go to the host
 * through AuthenticationFinishedListener and PairingErrorListener, while billing arguments from
 * newPairingInstance are read in onCreate and passed to the presenter on every start.
 */
package com.torralio.android.account.authentication

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torralio.android.account.AbstractAccountFragment
import com.torralio.android.account.AccountController
import com.torralio.android.account.AccountScreen
import com.torralio.android.account.GenericError
import com.torralio.android.account.R
import com.torralio.android.account.extension.disableAction
import com.torralio.android.account.extension.enableClear
import com.torralio.android.account.extension.getMessage
import com.torralio.android.account.extension.gone
import com.torralio.android.account.extension.hideKeyboard
import com.torralio.android.account.extension.toSpanned
import com.torralio.android.account.extension.visible
import com.torralio.android.account.listener.AuthenticationFinishedListener
import com.torralio.android.account.listener.PairingErrorListener

/**
 * AuthenticationFragment allows user to log into the service
 */
class AuthenticationFragment : AbstractAccountFragment(), AccountScreen {

    /**
     * Taken from the host context in onAttach or given through setAuthenticationFinishedListener;
     * onDetach nulls it either way, so a listener set through the setter is dropped on detach too.
     */
    private var authenticationFinishedListener: AuthenticationFinishedListener? = null
    /**
     * Assigned only when the host context implements the interface; otherwise it stays null and
     * onAlreadyPremiumPairing does nothing.
     */
    private var pairingErrorListener: PairingErrorListener? = null
    /**
     * Both billing fields come from the "product_id" and "billing_token" arguments, which only
     * newPairingInstance writes, so they are null for fragments from newInstance.
     */
    private var productId: String? = null
    private var billingToken: String? = null

    /**
     * Built once on the first onStart and reused across later stop/start cycles; only the attach
     * and detach calls repeat.
     */
    private var presenter: AuthenticationPresenter? = null

    // region LIFECYCLE

    override fun getViewId(): Int = R.layout.acc_fragment_auth

    /**
     * Intentionally empty: the layout is fixed by getViewId.
     */
    override fun setViewId(viewId: Int) {}

    override fun onError(s: String?) {
        super.onError(s)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Register callback
        if (context is AuthenticationFinishedListener) {
            authenticationFinishedListener = context
        } else {
            // Only logs, so results reach a host only if it later calls the setter.
            Log.d(TAG, "If your Context does not implements AuthenticationFinishedListener, consider using the setter to get a callback")
        }

        if (context is PairingErrorListener) {
            pairingErrorListener = context
        }
    }

    override fun onDetach() {
        authenticationFinishedListener = null
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()

        if (presenter == null) {
            presenter = AuthenticationPresenter(AccountController.getInstance(activity?.application))
        }

        // Attaching first makes this screen available to the presenter before setBillingInfo and
        // onSetupFinished run.
        presenter?.attach(this)

        // Runs on every start, passing nulls when the fragment was not created for pairing.
        presenter?.setBillingInfo(productId, billingToken)
        presenter?.onSetupFinished()
    }

    override fun onStop() {
        // Detached before super.onStop so the presenter is cut off from this screen while it is
        // stopped.
        presenter?.detach()

        super.onStop()
    }

    // endregion

    // region OTHER METHODS------------>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields the null default.
        productId = arguments?.getString("product_id", null)
        billingToken = arguments?.getString("billing_token", null)
    }

    override fun onSuccess() {
        requireView().findViewById<ViewFlipper>(R.id.vf_auth).displayedChild = DISPLAYED_CHILD_SUCCESS

        // The listener call is delayed by DELAY_LOGIN_SUCCESS_MILLIS so the success child is
        // visible before the host reacts.
        Handler().postDelayed({ authenticationFinishedListener?.onAuthenticationSucceed() }, DELAY_LOGIN_SUCCESS_MILLIS.toLong())
    }

    override fun onError(errorType: AuthenticationPresenter.ErrorType, message: String?) {
        // Leaves the waiting child shown by onLoginClick so the user can retry.
        requireView().findViewById<ViewFlipper>(R.id.vf_auth).displayedChild = DISPLAYED_CHILD_LOGIN_FORM

        when (errorType) {
            AuthenticationPresenter.ErrorType.PAIRING -> {
                // For PAIRING errors the presenter's message is shown as is, but a null or empty
                // one falls back to the generic error text; every other type uses the generic
                // text.
                if (message == null || message.isEmpty()) {
                    snackBarGenericError(GenericError().getMessage(context))
                } else {
                    Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
                }
            }

            else -> snackBarGenericError(GenericError().getMessage(context))
        }
    }

    override fun onError(error: GenericError?) {
        requireView().findViewById<ViewFlipper>(R.id.vf_auth).displayedChild = DISPLAYED_CHILD_LOGIN_FORM
        // Maps internalCode to a field error or a snackbar; for example 10313 puts the message
        // under the password field and disables login. Codes not listed go to the email field, and
        // a null error shows the generic message.
        error?.let {
            when (it.internalCode) {
                // Email
                10312 -> handleFailureEmail(it.getMessage(context))

                // Password
                10313 -> handleFailurePassword(it.getMessage(context))

                10311, 10314 -> snackBarGenericError(it.getMessage(context))

                11 -> snackBarGenericError(getString(R.string.error_authentication_password_null))

                10 -> snackBarGenericError(getString(R.string.error_authentication_email_null))

                // The code is passed as a format argument, so 12 and 15 are distinguishable in the
                // same message.
                12, 15 -> snackBarGenericError(getString(R.string.error_authentication_screen_not_attached, it.internalCode.toString()))

                13 -> snackBarGenericError(getString(R.string.error_authentication_parsing_login_response))

                14 -> snackBarGenericError(getString(R.string.error_authentication_create_account))

                // Same resource as 12 and 15 but with no format argument.
                1 -> snackBarGenericError(getString(R.string.error_authentication_screen_not_attached))

                else -> handleFailureEmail(it.getMessage(context))
            }
        } ?: snackBarGenericError(GenericError().getMessage(context))
    }

    /**
     * The login button stays disabled until either text watcher fires; that watcher clears the
     * field error and re-enables the button if both fields are non-empty.
     */
    private fun handleFailureEmail(message: String?) {
        requireView().findViewById<TextInputLayout>(R.id.til_email).error = message
        requireView().findViewById<Button>(R.id.btn_login).isEnabled = false
    }

    private fun handleFailurePassword(message: String?) {
        requireView().findViewById<ViewFlipper>(R.id.vf_auth).displayedChild = DISPLAYED_CHILD_LOGIN_FORM
        requireView().findViewById<TextInputLayout>(R.id.til_password).error = message
        requireView().findViewById<Button>(R.id.btn_login).isEnabled = false
    }

    override fun showRegularRegistrationExplanations() {
        requireView().findViewById<TextView>(R.id.textview_form_header).apply {
            // toSpanned lets markup in this resource be rendered, while the pairing header is set
            // as plain text.
            text = getString(R.string.acc_authentication_explanations).toSpanned()
        }
    }

    override fun showPairingRegistrationExplanations() {
        requireView().findViewById<TextView>(R.id.textview_form_header).apply {
            text = getString(R.string.acc_pairing_authentication_explanations)
        }
    }

    override fun onAlreadyPremiumPairing() {
        pairingErrorListener?.onPremiumPairingAttempt()
    }

    /**
     * onAttach only assigns when the context implements the interface, so a value set here before
     * or after attach survives until onDetach.
     */
    fun setAuthenticationFinishedListener(listener: AuthenticationFinishedListener) {
        this.authenticationFinishedListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.hideKeyboard()
        // Example: typing "a" with an empty password clears the email error and shows the clear
        // action but leaves login disabled. Whitespace-only text such as "  " hides the clear
        // action (blank) yet still counts as non-empty for the button.
        requireView().findViewById<TextInputEditText>(R.id.tiet_email).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                requireView().findViewById<TextInputLayout>(R.id.til_email).error = null
                if (p0.isNullOrBlank()) {
                    requireView().findViewById<TextInputEditText>(R.id.tiet_email).disableAction()
                } else {
                    requireView().findViewById<TextInputEditText>(R.id.tiet_email).enableClear()
                }
                requireView().findViewById<Button>(R.id.btn_login).isEnabled = p0 != null && p0.isNotEmpty() && requireView().findViewById<TextInputEditText>(R.id.tiet_password).text?.isNotEmpty() ?: false
            }

            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        requireView().findViewById<TextInputEditText>(R.id.tiet_password).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                requireView().findViewById<TextInputLayout>(R.id.til_password).error = null
                // The visibility toggle appears only for non-blank passwords.
                requireView().findViewById<TextInputLayout>(R.id.til_password).isPasswordVisibilityToggleEnabled = !p0.isNullOrBlank()
                requireView().findViewById<Button>(R.id.btn_login).isEnabled = p0 != null && p0.isNotEmpty() && requireView().findViewById<TextInputEditText>(R.id.tiet_email).text?.isNotEmpty() ?: false
            }

            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
        // Sets the empty-field state directly, because the watchers fire only once text changes.
        requireView().findViewById<TextInputEditText>(R.id.tiet_email).disableAction()
        requireView().findViewById<TextInputLayout>(R.id.til_password).isPasswordVisibilityToggleEnabled = false
        requireView().findViewById<Button>(R.id.btn_login).isEnabled = false

        // Hides the registration controls so only the login action and the create-account footer
        // remain.
        requireView().findViewById<TextView>(R.id.tv_accept_legal_mentions).gone()
        requireView().findViewById<Button>(R.id.btn_register).gone()
        requireView().findViewById<Button>(R.id.btn_login).visible()
        requireView().findViewById<TextView>(R.id.tv_account_footer_title).text = getString(R.string.user_no_account)
        requireView().findViewById<TextView>(R.id.tv_account_footer_action).text = getString(R.string.user_create_account)

        requireView().findViewById<Button>(R.id.btn_login).setOnClickListener {
            onLoginClick()
        }
        requireView().findViewById<TextView>(R.id.btn_reset_password).setOnClickListener {
            onResetClick()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_create_action).setOnClickListener {
            onRegisterClick()
        }
    }

    /**
     * Takes a string resource id rather than a message, unlike handleFailureEmail.
     */
    private fun handleFailure(message: Int) {
        requireView().findViewById<ViewFlipper>(R.id.vf_auth).displayedChild = DISPLAYED_CHILD_LOGIN_FORM
        requireView().findViewById<TextInputLayout>(R.id.til_email).error = getString(message)
        requireView().findViewById<Button>(R.id.btn_login).isEnabled = false
    }

    // endregion

    // region UI EVENTS------------>

    /**
     * Called when Login button is clicked
     */
    private fun onLoginClick() {
        val login = requireView().findViewById<TextInputEditText>(R.id.tiet_email).text.toString()
        val password = requireView().findViewById<TextInputEditText>(R.id.tiet_password).text.toString()

        // Checks the input before doing anything
        if (!TextUtils.isEmpty(login) && !Patterns.EMAIL_ADDRESS.matcher(login).matches()) {
            handleFailureEmail(getString(R.string.error_format_email))
            return
        }

        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) {
            handleFailure(R.string.authentication_credentials_error)
        } else {
            val view = view
            view?.hideKeyboard()

            requireView().findViewById<ViewFlipper>(R.id.vf_auth).displayedChild = DISPLAYED_CHILD_WAITING
            // Stops a dialog-styled activity from closing on an outside touch while the request is
            // pending; nothing in this class turns it back on.
            activity?.setFinishOnTouchOutside(false)

            // Logs in
            presenter?.onLogin(login, password)
        }
    }

    /**
     * Called when Create account button is clicked
     */
    private fun onRegisterClick() {
        // Forwards the current email text so the host can prefill the next screen; the reset
        // action below does the same.
        authenticationFinishedListener?.onAskedToCreateAccount(requireView().findViewById<TextInputEditText>(R.id.tiet_email).text.toString())
    }

    /**
     * Called when Reset Password button is clicked
     */
    private fun onResetClick() {
        authenticationFinishedListener?.onAskedRestPassword(requireView().findViewById<TextInputEditText>(R.id.tiet_email).text.toString())
    }

    companion object {
        private val TAG = AuthenticationFragment::class.java.simpleName

        /**
         * Only "extra_email" is stored, so the billing fields read in onCreate stay null.
         */
        fun newInstance(defaultEmail: String?): AuthenticationFragment {
            val fragment = AuthenticationFragment()

            val args = Bundle()
            args.putString("extra_email", defaultEmail)
            fragment.arguments = args

            return fragment
        }

        /**
         * Adds the billing arguments that onCreate reads and onStart passes to the presenter
         * through setBillingInfo.
         */
        fun newPairingInstance(defaultEmail: String?, productId: String?, billingToken: String?): AuthenticationFragment {
            val fragment = AuthenticationFragment()

            val args = Bundle()
            args.putString("extra_email", defaultEmail)
            args.putString("billing_token", billingToken)
            args.putString("product_id", productId)
            fragment.arguments = args

            return fragment
        }
    }

}
