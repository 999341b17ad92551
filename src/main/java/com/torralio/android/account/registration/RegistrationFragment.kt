/*
 * Drives an email-and-password sign-up form that serves both plain registration and pairing a
 * purchase identified by a product id and a billing token. onCreate reads the factory arguments,
 * and onStart hands them to a RegistrationPresenter that is attached there and detached in onStop.
 * That presenter must be supplied through setPresenter beforehand, or every presenter call is
 * skipped. The register button runs local checks, then switches the ViewFlipper to its waiting
 * child and calls register. The presenter answers through onSuccess or an onError overload, and
 * results reach the host through a RegistrationFinishedListener.
 */
package com.torralio.android.account.registration

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torralio.android.account.AbstractAccountFragment
import com.torralio.android.account.AccountScreen
import com.torralio.android.account.GenericError
import com.torralio.android.account.R
import com.torralio.android.account.authentication.AuthenticationPresenter
import com.torralio.android.account.extension.disableAction
import com.torralio.android.account.extension.enableClear
import com.torralio.android.account.extension.getMessage
import com.torralio.android.account.extension.gone
import com.torralio.android.account.extension.hideKeyboard
import com.torralio.android.account.extension.toSpanned
import com.torralio.android.account.extension.visible

class RegistrationFragment : AbstractAccountFragment(), AccountScreen {

    /**
     * Stays null until setPresenter is called; every use is a safe call, so a missing presenter
     * silently does nothing.
     */
    private var presenter: RegistrationPresenter? = null

    /**
     * Filled from arguments in onCreate; only newPairingInstance sets these keys, so both stay
     * null for a plain registration.
     */
    private var productId: String? = null
    private var billingToken: String? = null
    /**
     * Set either by onAttach, when the context implements the interface, or by the setter, and
     * cleared in onDetach; each callback checks it for null before firing.
     */
    private var registrationFinishedListener: RegistrationFinishedListener? = null
    private lateinit var tilPassword: TextInputLayout
    private var viewId: Int = 0

    // The form's views (acc_fragment_auth).
    private val btn_login get() = requireView().findViewById<Button>(R.id.btn_login)
    private val btn_register get() = requireView().findViewById<Button>(R.id.btn_register)
    private val ll_create_action get() = requireView().findViewById<View>(R.id.ll_create_action)
    private val ll_password_reset get() = requireView().findViewById<View>(R.id.ll_password_reset)
    private val textview_form_header get() = requireView().findViewById<TextView>(R.id.textview_form_header)
    private val tiet_email get() = requireView().findViewById<TextInputEditText>(R.id.tiet_email)
    private val tiet_password get() = requireView().findViewById<TextInputEditText>(R.id.tiet_password)
    private val til_email get() = requireView().findViewById<TextInputLayout>(R.id.til_email)
    private val til_password get() = requireView().findViewById<TextInputLayout>(R.id.til_password)
    private val tv_accept_legal_mentions get() = requireView().findViewById<TextView>(R.id.tv_accept_legal_mentions)
    private val tv_account_footer_action get() = requireView().findViewById<TextView>(R.id.tv_account_footer_action)
    private val tv_account_footer_title get() = requireView().findViewById<TextView>(R.id.tv_account_footer_title)
    private val vf_auth get() = requireView().findViewById<ViewFlipper>(R.id.vf_auth)

    override fun setViewId(viewId: Int) {
        this.viewId = viewId
    }

    override fun onAlreadyPremiumPairing() {
        super.onAlreadyPremiumPairing()
    }

    /**
     * Returns the layout resource itself, not the value stored by setViewId.
     */
    override fun getViewId(): Int {
        return R.layout.acc_fragment_auth
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productId = arguments?.getString("product_id", null)
        billingToken = arguments?.getString("billing_token", null)
    }

    override fun onDetach() {
        registrationFinishedListener = null
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An Activity that implements the interface is picked up automatically; any other host
        // must call setRegistrationFinishedListener after attach, because onDetach always clears
        // it.
        if (context is RegistrationFinishedListener) {
            registrationFinishedListener = context
        } else {
            Log.d(TAG, "If your Activity does not implements RegistrationFinishedListener, consider using the setter to get a callback")
        }
    }

    override fun onStart() {
        // Attach comes first so the presenter has a screen before it receives billing info and the
        // setup signal.
        presenter?.attach(this)
        presenter?.setBillingInfo(productId, billingToken)
        presenter?.onSetupFinished()
        super.onStart()
    }

    override fun onStop() {
        presenter?.detach()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.hideKeyboard()

        // Switches the shared auth layout into registration mode: legal text and register button
        // shown, login button and password-reset row hidden.
        tv_accept_legal_mentions.visible()
        btn_register.visible()
        btn_login.gone()
        tiet_email.disableAction()
        ll_password_reset.gone()
        tv_account_footer_title.text = getString(R.string.already_abo)
        tv_account_footer_action.text = getString(R.string.acc_login)

        // Makes the text from the first "conditions" up to, but not including, the last character
        // clickable and coloured, so the layout text must contain that word.
        val highlightedText: CharSequence = tv_accept_legal_mentions.text.toString()
        val spannable = SpannableString(highlightedText)
        val highlightedString = spannable.toString()
        val start = highlightedString.indexOf("conditions")
        val conditionsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the conditions page only when the application supplies a URL; a null URL
                // makes the tap do nothing.
                if (applicationAuthenticable?.generalConditionsUrl() != null) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(applicationAuthenticable?.generalConditionsUrl())))
                }
            }
        }
        val colorSpanMagenta: ForegroundColorSpan = ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.acc_link_text_active, null))

        spannable.setSpan(conditionsSpan, start, spannable.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(colorSpanMagenta, start, spannable.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_accept_legal_mentions.text = spannable
        // LinkMovementMethod is needed, or the ClickableSpan would never receive taps.
        tv_accept_legal_mentions.movementMethod = LinkMovementMethod.getInstance()
        // The footer row hands the typed email to the host so the login screen can be prefilled.
        ll_create_action.setOnClickListener { registrationFinishedListener?.onAskedToLogin(tiet_email.text.toString()) }
        btn_register.setOnClickListener { onRegisterClick() }
        til_password.isPasswordVisibilityToggleEnabled = false
        // The button starts disabled and is re-enabled by the watchers below.
        btn_register.isEnabled = false

        tiet_email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                til_email.error = null
                // Each watcher looks only at its own field, so the field edited last decides the
                // button state: a typed email with an empty password still enables it, and
                // onRegisterClick then reports the short password.
                btn_register.isEnabled = !p0.isNullOrBlank()
                if (p0.isNullOrBlank()) {
                    tiet_email.disableAction()
                } else {
                    tiet_email.enableClear()
                }
            }
        })

        tiet_password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                til_password.error = null
                // The eye toggle appears only while the password has non-blank text.
                til_password.isPasswordVisibilityToggleEnabled = !p0.isNullOrBlank()
                btn_register.isEnabled = !p0.isNullOrBlank()
            }
        })
    }

    override fun onSuccess() {
        vf_auth.displayedChild = DISPLAYED_CHILD_SUCCESS
        // Shows the success child first and tells the host only after DELAY_LOGIN_SUCCESS_MILLIS,
        // so the confirmation stays visible for that time.
        Handler().postDelayed({
            if (registrationFinishedListener != null) {
                registrationFinishedListener!!.onRegistrationSucceed()
            }
        }, DELAY_LOGIN_SUCCESS_MILLIS.toLong())
    }

    override fun onError(message: String?) {
        super.onError(message)
        if (view != null) {
            view!!.hideKeyboard()
        }
        // Any error returns the flipper from the waiting child to the form so the user can retry.
        vf_auth.displayedChild = DISPLAYED_CHILD_LOGIN_FORM
        if (message != null && !message.isBlank()) {
            snackBarGenericError(message)
            // The listener is asked to log in after DELAY_LOGIN_AFTER_ERROR (3000 ms), only when a
            // non-blank message was shown.
            val email = tiet_email.text.toString()
            Handler().postDelayed({
                if (registrationFinishedListener != null) {
                    registrationFinishedListener!!.onAskedToLogin(email)
                }
            }, RegistrationFragment.DELAY_LOGIN_AFTER_ERROR.toLong())
        } else {
            // A null or blank message falls back to the generic error text, and no login redirect
            // is scheduled.
            snackBarGenericError(GenericError().getMessage(context))
        }
    }

    override fun onError(errorType: AuthenticationPresenter.ErrorType, message: String?) {
        super.onError(errorType, message)
        // Delegates to the message-only overload, so this path also hides the keyboard and may
        // schedule the login redirect.
        onError(message)
    }

    override fun onError(error: GenericError?) {
        vf_auth.displayedChild = DISPLAYED_CHILD_LOGIN_FORM
        if (error != null) {
            // 10402 and any unlisted code mark the email field, 10403 marks the password field,
            // and 10401 and 10404 only show a snackbar.
            when (error.internalCode) {
                10401 -> snackBarGenericError(error.getMessage(context))
                10402 -> handleFailureEmail(error.getMessage(context))
                10403 -> handleFailurePassword(error.getMessage(context))
                10404 -> {
                    snackBarGenericError(error.getMessage(context))
                }
                else -> handleFailureEmail(error.getMessage(context))
            }
        } else {
            snackBarGenericError(GenericError().getMessage(context))
        }
    }

    fun setPresenter(registrationPresenter: RegistrationPresenter) {
        this.presenter = registrationPresenter
    }

    fun setRegistrationFinishedListener(listener: RegistrationFinishedListener) {
        this.registrationFinishedListener = listener
    }

    override fun showRegularRegistrationExplanations() {
        textview_form_header.text = getString(R.string.acc_registration_explanations).toSpanned()
    }

    override fun showPairingRegistrationExplanations() {
        textview_form_header.text = getString(R.string.acc_pairing_authentication_explanations)
    }

    /**
     * Marks the email field and disables the button until the next edit re-enables it.
     */
    private fun handleFailureEmail(message: String?) {
        til_email.error = message
        btn_register.isEnabled = false
    }

    private fun handleFailurePassword(message: String?) {
        // Unlike handleFailureEmail, this also flips back to the form.
        vf_auth.displayedChild = DISPLAYED_CHILD_LOGIN_FORM
        til_password.error = message
        btn_register.isEnabled = false
    }

    private fun onRegisterClick() {
        val email = tiet_email.text.toString()
        val password = tiet_password.text.toString()
        // Check order matters. An empty email skips the format check. With an acceptable password
        // it reaches the credentials error. A password "abc" (3 < 6) fails the minimum-length
        // check before that.
        if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            handleFailureEmail(getString(R.string.error_format_email))
        } else if (TextUtils.isEmpty(password) || password.length < RegistrationFragment.PASSWORD_MINIMUM_LENGTH) {
            handleFailurePassword(getString(R.string.authentication_password_minimum, PASSWORD_MINIMUM_LENGTH))
        } else if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            handleFailureEmail(getString(R.string.authentication_credentials_error))
        } else {
            vf_auth.displayedChild = DISPLAYED_CHILD_WAITING
            // Keeps a dialog-style host from closing on an outside touch while the request is in
            // progress.
            activity?.setFinishOnTouchOutside(false)
            presenter?.register(email, password)
        }
    }

    companion object {
        private val TAG: String = RegistrationFragment::class.java.simpleName

        fun newInstance(email: String?): RegistrationFragment {
            val fragment = RegistrationFragment()
            val bundle = Bundle()
            bundle.putString("extra_email", email)
            fragment.arguments = bundle
            return fragment
        }

        /** The classic sign-up's entry: the form takes no campaign, so only the email is kept. */
        @JvmStatic
        fun newInstance(email: String?, campaignId: String?): RegistrationFragment = newInstance(email)

        /**
         * Writes the two keys that onCreate reads back into productId and billingToken.
         */
        fun newPairingInstance(productId: String?, billingToken: String?): RegistrationFragment {
            val fragment = RegistrationFragment()
            val bundle = Bundle()
            bundle.putString("product_id", productId)
            bundle.putString("billing_token", billingToken)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Milliseconds, converted with toLong for postDelayed in onError.
         */
        const val DELAY_LOGIN_AFTER_ERROR = 3000
        /**
         * Used both for the length check and as the argument to the error string shown to the
         * user.
         */
        const val PASSWORD_MINIMUM_LENGTH = 6
    }
}
