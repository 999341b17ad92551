/*
 * Fragment that lets the user enter a new password for the reset link passed in its arguments, and
 * shows the outcome. Input is checked locally and then handed to PasswordPresenter, which is
 * attached in onStart and detached in onStop; the presenter reports back through onSuccess or
 * onError. A ViewFlipper switches between the form, a waiting view and a success view. After
 * success, the host's ResetPasswordListener is called with a delay.
 */
package com.torralio.android.account.resetpassword

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torralio.android.account.AbstractAccountFragment
import com.torralio.android.account.GenericError
import com.torralio.android.account.R
import com.torralio.android.account.extension.getMessage
import com.torralio.android.account.extension.gone
import com.torralio.android.account.extension.hideKeyboard

import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 * Use the [ResetPasswordFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ResetPasswordFragment : AbstractAccountFragment(), TextWatcher {

    /**
     * Must be set through setPresenter before onStart, since attaching to the presenter happens
     * there.
     */
    private var presenter: PasswordPresenter? = null

    /**
     * Taken from the host in onAttach and cleared in onDetach, so a delayed success callback that
     * fires after detaching is skipped.
     */
    private var resetPasswordListener: ResetPasswordListener? = null
    private var resetPasswordUri: Uri? = null

    private var viewId: Int = 0

    override fun setViewId(viewId: Int) {
        this.viewId = viewId
    }

    override fun getViewId(): Int = R.layout.acc_fragment_reset_password

    fun setPresenter(resetPasswordPresenter: PasswordPresenter) {
        presenter = resetPasswordPresenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        when {
            activity is ResetPasswordListener -> resetPasswordListener = context as ResetPasswordListener
            else -> Timber.d("If your Activity does not implements RequestPasswordListener, consider using the setter to get a callback")
        }
    }

    override fun onDetach() {
        resetPasswordListener = null
        super.onDetach()
    }

    /**
     * The presenter is registered only while the fragment is started, so responses arriving after
     * onStop never touch the view, and detach cancels any request still running.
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
        view.hideKeyboard()
        requireView().findViewById<LinearLayout>(R.id.ll_create_action).gone()
        requireView().findViewById<TextInputLayout>(R.id.til_reset_password).isPasswordVisibilityToggleEnabled = false
        requireView().findViewById<TextInputLayout>(R.id.til_reset_password).hint = getString(R.string.reset_password_new_password)
        requireView().findViewById<Button>(R.id.btn_reset_password).run {
            setOnClickListener {
                sendNewPassword()
            }
        }
        requireView().findViewById<Button>(R.id.btn_reset_password).text = getString(R.string.reset_password_confirm)
        requireView().findViewById<TextView>(R.id.tv_account_progress).text = getString(R.string.reset_password_progress)
        requireView().findViewById<TextView>(R.id.msg_success).text = getString(R.string.reset_password_confirmation)

        // The text and editor-action listeners are wired only when the key is present; newInstance
        // always stores the key, even for a null uri.
        arguments?.let { bundle ->
            if (bundle.containsKey(EXTRA_URI)) {
                resetPasswordUri = bundle.getParcelable(EXTRA_URI)
                requireView().findViewById<TextInputEditText>(R.id.tiet_reset_password).addTextChangedListener(this)
                // IME_ACTION_GO submits the same way the button does; returning true consumes the
                // action, and other actions fall through to default handling.
                requireView().findViewById<TextInputEditText>(R.id.tiet_reset_password).setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        view.hideKeyboard()
                        sendNewPassword()
                        return@setOnEditorActionListener true
                    }
                    return@setOnEditorActionListener false
                }
            }
        }
    }

    /**
     * The listener call is posted DELAY_AUTH_SCREEN_AFTER_SUCCESS (2000 ms) later, so the success
     * view stays visible first.
     */
    override fun onSuccess() {
        requireView().findViewById<ViewFlipper>(R.id.vf_reset_password).displayedChild = DISPLAYED_CHILD_SUCCESS
        Handler().postDelayed({
            resetPasswordListener?.onResetPasswordSuccess()
        }, DELAY_AUTH_SCREEN_AFTER_SUCCESS)
    }

    override fun onError(error: GenericError?) {
        requireView().findViewById<ViewFlipper>(R.id.vf_reset_password).displayedChild = DISPLAYED_CHILD_LOGIN_FORM
        if (error != null) {
            // Codes 10513, 10515 and 10511, and any code not listed, all end in
            // snackBarGenericError; only 10512 marks the password field.
            when (error.internalCode) {
                10513,
                10515,
                10511 -> {
                    snackBarGenericError(error.getMessage(context))
                }
                // Invalid password: shown on the password field
                10512 -> {
                    handleFailurePassword(error.getMessage(context))
                }
                else -> {
                    snackBarGenericError(error.getMessage(context))
                }
            }
        } else {
            // A null error is handled as a default GenericError.
            snackBarGenericError(GenericError().getMessage(context))
        }
    }

    /**
     * Here this only disables the reset button; the next edit of the password re-enables it
     * through onTextChanged when the text is non-empty.
     */
    override fun snackBarGenericError(message: String) {
        requireView().findViewById<Button>(R.id.btn_reset_password).isEnabled = false
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Any edit clears a field error that is showing, and the button and the visibility toggle
     * follow whether the text is empty: typing "a" enables both, and deleting back to "" disables
     * them.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        requireView().findViewById<TextInputLayout>(R.id.til_reset_password).error = null
        requireView().findViewById<Button>(R.id.btn_reset_password).isEnabled = s?.isNotEmpty() == true
        requireView().findViewById<TextInputLayout>(R.id.til_reset_password).isPasswordVisibilityToggleEnabled = s?.isNotEmpty() == true
    }

    /**
     * Returns to the form, shows the message under the field and disables submit until the user
     * edits the text again.
     */
    private fun handleFailurePassword(message: String) {
        requireView().findViewById<ViewFlipper>(R.id.vf_reset_password).displayedChild = DISPLAYED_CHILD_LOGIN_FORM
        requireView().findViewById<TextInputLayout>(R.id.til_reset_password).error = message
        requireView().findViewById<Button>(R.id.btn_reset_password).isEnabled = false
    }

    private fun sendNewPassword() {
        val newPassword = requireView().findViewById<TextInputEditText>(R.id.tiet_reset_password).text.toString()
        // isBlank catches input that the button allows: "   " is non-empty, so onTextChanged
        // enables the button, but it is blank here and is rejected without sending a request.
        if (newPassword.isBlank()) {
            handleFailurePassword(getString(R.string.reset_password_error_empty_password))
        } else {
            // The waiting view replaces the form until onSuccess or onError switches it again.
            requireView().findViewById<ViewFlipper>(R.id.vf_reset_password).displayedChild = DISPLAYED_CHILD_WAITING
            view?.hideKeyboard()
            presenter?.resetPassword(resetPasswordUri.toString(), newPassword)
            // Stops a touch outside the activity window from finishing the activity while the
            // request is in progress.
            activity?.setFinishOnTouchOutside(false)
        }
    }

    companion object {
        /**
         * Bundle key shared by newInstance and onViewCreated.
         */
        private const val EXTRA_URI = "extra_reset_password_uri"
        /**
         * Milliseconds between showing the success view and calling onResetPasswordSuccess.
         */
        const val DELAY_AUTH_SCREEN_AFTER_SUCCESS: Long = 2000

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ResetPasswordFragment.
         */
        fun newInstance(uri: Uri?) =
                ResetPasswordFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(EXTRA_URI, uri)
                    }
                }
    }
}
