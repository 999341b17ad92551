/*
 * Shows a form where the user enters an email to ask for a password reset, and switches a
 * ViewFlipper between the form, a waiting screen and a success screen. The send button and the
 * keyboard's Go action both run onMainAction, which checks the email format and passes a valid
 * address to the presenter. The presenter answers through onSuccess or onError. The presenter has
 * to be given through setPresenter before onStart, because it is attached in onStart and detached
 * in onStop. Listener callbacks only reach a host activity that implements
 * RequestPasswordListener.
 */
package com.torralio.android.account.requestpassword

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torralio.android.account.AbstractAccountFragment
import com.torralio.android.account.GenericError
import com.torralio.android.account.R
import com.torralio.android.account.extension.disableAction
import com.torralio.android.account.extension.enableClear
import com.torralio.android.account.extension.getMessage
import com.torralio.android.account.extension.gone
import com.torralio.android.account.extension.visible
import com.torralio.android.account.resetpassword.PasswordPresenter

class RequestPasswordFragment : AbstractAccountFragment(), TextWatcher {

    /**
     * Set from the host context in onAttach and cleared in onDetach, so callbacks after detach are
     * dropped.
     */
    private var requestPasswordListener: RequestPasswordListener? = null

    /**
     * Stays null until setPresenter is called; every call on it is null-safe, so without it the
     * form still works but no request is sent.
     */
    private var presenter: PasswordPresenter? = null

    // The layout is fixed; a value set from outside is only stored.
    override fun getViewId(): Int = R.layout.acc_fragment_forgot_password

    override fun setViewId(viewId: Int) {}

    /*
    Life Cycle
      _     _  __           _
     (_)___(_)/ _| ___  ___| |_   _  ___
     | / __| | |_ / _ \/ __| __| | | |/ __|
     | \__ \ |  _|  __/ (__| |_  | |_| | (__
     |_|___/_|_|  \___|\___|\__|  \__, |\___|
                                      |_|
     */

    fun setPresenter(requestPasswordPresenter: PasswordPresenter){
        this.presenter = requestPasswordPresenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // safe method to get the listener
        if (context is RequestPasswordListener) {
            this.requestPasswordListener = context
        } else {
            // When the context is not a listener, requestPasswordListener stays null, and
            // onSuccess and the contact row only change the UI.
            Log.d(TAG, "If your Activity does not implements RequestPasswordListener, consider using the setter to get a callback")
        }
    }

    override fun onDetach() {

        this.requestPasswordListener = null

        super.onDetach()
    }

    /**
     * The presenter is attached before super.onStart and detached before super.onStop, so it is
     * only attached while the fragment is started.
     */
    override fun onStart() {
        presenter?.attach(this)
        super.onStart()
    }

    override fun onStop() {
        presenter?.detach()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // hide keyboard
        val window = activity?.window
        window?.let {
            it.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }


        // The contact-support row starts hidden; onError and a badly formatted email make it
        // visible again.
        requireView().findViewById<LinearLayout>(R.id.ll_create_action)
            .gone()

        requireView().findViewById<LinearLayout>(R.id.ll_create_action)
            .setOnClickListener { mailToSupport() }

        requireView().findViewById<Button>(R.id.btn_forgot_password_send).setOnClickListener { onMainAction() }

        // The email field starts with its action disabled; onTextChanged switches it to clear mode
        // once the field holds non-blank text.
        requireView().findViewById<TextInputEditText>(R.id.tiet_forgot_password_email).disableAction()

        requireView().findViewById<TextInputEditText>(R.id.tiet_forgot_password_email)
            .addTextChangedListener(this)

        requireView().findViewById<TextInputEditText>(R.id.tiet_forgot_password_email)
            .setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // Go on the keyboard first hides the soft keyboard and then takes the same
                    // path as the send button; true marks the action as handled, and other actions
                    // return false so they get default handling.
                    EditorInfo.IME_ACTION_GO -> {
                        val input = activity
                            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                        input.hideSoftInputFromWindow(
                            requireView().findViewById<TextInputEditText>(R.id.tiet_forgot_password_email)
                                .windowToken,
                            0
                        )

                        onMainAction()
                        true
                    }
                    else -> false
                }
            }

        // bind labels

        requireView().findViewById<TextView>(R.id.tv_account_footer_title).text =
            getString(R.string.reset_password_need_help)
        requireView().findViewById<TextView>(R.id.tv_account_footer_action).text =
            getString(R.string.reset_password_need_help_action)
        requireView().findViewById<TextView>(R.id.tv_account_progress).text =
            getString(R.string.reset_password_sending_request)

        // A default email from newInstance prefills the field. The watcher is already registered,
        // so setText runs onTextChanged, which enables the send button when the text is non-empty.
        if (arguments != null && arguments!!.containsKey(EXTRA_EMAIL)) {
            requireView().findViewById<TextInputEditText>(R.id.tiet_forgot_password_email)
                .setText(arguments?.getString(EXTRA_EMAIL, null))
        }
    }

    /*
      ____        _ _         _   _
     |  _ \ _   _| | |__   __| | (_) ___
     | |_) | | | | | '_ \ / _` | | |/ __|
     |  __/| |_| | | |_) | (_| | | | (__
     |_|    \__,_|_|_.__/ \__,_| |_|\___|

     */

    /**
     * Success callback on reset password.
     */
    override fun onSuccess() {

        (requireView().findViewById<ViewFlipper>(R.id.vf_forgot_password)).displayedChild =
            DISPLAYED_CHILD_SUCCESS
        // The address given to the listener is whatever text the now hidden field still holds.
        val email = requireView().findViewById<TextInputEditText>(R.id.tiet_forgot_password_email)
            .text
            .toString()

        requireView().findViewById<TextView>(R.id.msg_success).text = getString(R.string.reset_password_request_sent)

        requestPasswordListener?.onAskToOpenMail(email)
    }

    /**
     * Failure callback on reset password.
     */
    override fun onError(error: GenericError?) {

        (requireView().findViewById<ViewFlipper>(R.id.vf_forgot_password)).displayedChild = DISPLAYED_CHILD_LOGIN_FORM


        // 10504 and 10501 show a snackbar, 10502 and 10503 put the message under the email field,
        // and any other code also gets a snackbar.
        error?.run {
            when (internalCode) {
                10504,
                10501 -> {
                    snackBarGenericError(error.getMessage(this@RequestPasswordFragment.context))
                }
                10502,
                10503 -> {
                    handleFailureEmail(error.getMessage(this@RequestPasswordFragment.context))
                }
                else -> {
                    snackBarGenericError(error.getMessage(this@RequestPasswordFragment.context))
                }
            }
        } ?: run {
            // A null error still shows a message, taken from a newly built GenericError.
            val genericError = GenericError()
            snackBarGenericError(genericError.getMessage(this@RequestPasswordFragment.context))
        }

        // After any failure, the contact-support row becomes visible.
        requireView().findViewById<LinearLayout>(R.id.ll_create_action)
            .visible()
    }

    /*
           _   _                
       ___| |_(_) ___  _ __    
      / _ \ __| |/ _ \| '_ \   
     |  __/ |_| | (_) | | | |  
      \___|\__|_|\___/|_| |_|  
                               
     */

    // ==============================
    // TEXT WATCHER
    // ==============================

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    /**
     * Every edit clears the field error left by handleFailureEmail. It also re-enables the send
     * button that snackBarGenericError or handleFailureEmail disabled, as long as the text is
     * non-empty.
     */
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

        requireView().findViewById<TextInputLayout>(R.id.til_forgot_password_email).run {
            error = null
            isErrorEnabled = false
        }

        requireView().findViewById<Button>(R.id.btn_forgot_password_send).isEnabled =
            s?.isNotEmpty() == true

        if (s.isNullOrBlank()) {
            requireView().findViewById<TextInputEditText>(R.id.tiet_forgot_password_email)
                .disableAction()
        } else {
            requireView().findViewById<TextInputEditText>(R.id.tiet_forgot_password_email)
                .enableClear()
        }
    }

    override fun afterTextChanged(s: Editable?) {}

    /*
        ___ _   _            _           
       |_ _| \ | |_ __   ___| |_ ___ _ __ 
        | ||  \| | '_ \ / _ \ __/ _ \ '__|
        | || |\  | | | |  __/ ||  __/ |   
       |___|_| \_|_| |_|\___|\__\___|_|   
                                          
     */

    /**
     * Call when clicked on main action button
     */
    private fun onMainAction() {
        val email = requireView().findViewById<TextInputEditText>(R.id.tiet_forgot_password_email)
            .text.toString()
        if (!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            val notMatchedPasswordMessage = getString(R.string.error_format_email)
            handleFailureEmail(notMatchedPasswordMessage)

            requireView().findViewById<LinearLayout>(R.id.ll_create_action)
                .visible()

        } else if (!TextUtils.isEmpty(email)) {

            (requireView().findViewById<ViewFlipper>(R.id.vf_forgot_password)).displayedChild =
                DISPLAYED_CHILD_WAITING
            // While the request runs, a touch outside the activity window no longer finishes the
            // activity; nothing here turns that back on.
            activity?.run {
                setFinishOnTouchOutside(false)
            }

            presenter?.requestResetPassword(email)
        }
    }

    /**
     * Disables the send button after the snackbar is shown; the next edit to the email field
     * enables it again through onTextChanged.
     */
    override fun snackBarGenericError(message: String) {
        super.snackBarGenericError(message)
        requireView().findViewById<Button>(R.id.btn_forgot_password_send).isEnabled = false
    }

    /**
     * Show error when email is format is wrong.
     * @param message : error message
     */
    private fun handleFailureEmail(message: String) {
        (requireView().findViewById<ViewFlipper>(R.id.vf_forgot_password)).displayedChild =
            DISPLAYED_CHILD_LOGIN_FORM
        requireView().findViewById<TextInputLayout>(R.id.til_forgot_password_email).run {
            error = message
        }
        // Keeps the button off until the user edits the field, which clears this error in
        // onTextChanged.
        requireView().findViewById<Button>(R.id.btn_forgot_password_send).isEnabled = false
    }

    private fun mailToSupport() {
        // Taps on the contact-support row go to the listener; with no listener the tap does
        // nothing.
        requestPasswordListener?.onContactUs()
    }

    companion object {

        private val TAG = RequestPasswordFragment::class.java.simpleName

        /**
         * Key read in onViewCreated; it differs from the key used by
         * RequestPasswordSendedFragment.
         */
        const val EXTRA_EMAIL = "extra_reset_password_email"

        /**
         * Permit to create the instance of [RequestPasswordFragment], and define the default email
         */
        fun newInstance(defaultEmail: String?): RequestPasswordFragment {
            // A null defaultEmail is still stored under the key, so containsKey in onViewCreated
            // is true and the field is set with null text.
            return RequestPasswordFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_EMAIL, defaultEmail)
                }
            }
        }
    }
}
