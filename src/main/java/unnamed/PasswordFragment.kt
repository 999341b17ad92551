package unnamed

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torralio.morning.R
import fr.torralio.foundation.navigation.NavigationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Lost password ([PasswordMode.REQUEST]: asks user.urls.password_reset_request to mail a reset
 * link, through the first commit's AuthCoroutine kind 8 (PasswordResetRequester)) and reset password ([PasswordMode.RESET]: posts the new password with the link it was
 * opened from to user.urls.password_reset_change), on the forms of the older account screens
 * (acc_fragment_forgot_password, acc_fragment_reset_password: form, progress, success). Arguments
 * "args_mode", "args_uri" and the navigation info, as ExternalNavigator gives them.
 */
class PasswordFragment : Fragment() {

    private val mode: PasswordMode
        get() = arguments?.getSerializable("args_mode") as? PasswordMode ?: PasswordMode.REQUEST

    private val uri: Uri?
        get() = arguments?.getParcelable("args_uri")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(
            if (mode == PasswordMode.RESET) R.layout.acc_fragment_reset_password else R.layout.acc_fragment_forgot_password,
            container,
            false
        ).apply {
            isClickable = true
            // The older forms have no background of their own; the screen covers the one below.
            val background = TypedValue()
            requireContext().theme.resolveAttribute(android.R.attr.colorBackground, background, true)
            setBackgroundColor(background.data)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The help line is shown only after a failure, as on the older screens.
        view.findViewById<View>(R.id.ll_create_action).visibility = View.GONE
        view.findViewById<View>(R.id.ll_create_action).setOnClickListener {
            AppComponentProvider.component().navigationManager()
                .openSupport(activity, navigationInfo(), false)
        }
        if (mode == PasswordMode.RESET) {
            val field = view.findViewById<TextInputEditText>(R.id.tiet_reset_password)
            field.doOnTextChanged { text, _, _, _ ->
                view.findViewById<TextInputLayout>(R.id.til_reset_password).error = null
                view.findViewById<Button>(R.id.btn_reset_password).isEnabled = !text.isNullOrEmpty()
            }
            view.findViewById<Button>(R.id.btn_reset_password).setOnClickListener { sendNewPassword() }
        } else {
            val field = view.findViewById<TextInputEditText>(R.id.tiet_forgot_password_email)
            // A link carrying the address ("mail" or "email") fills the field.
            (uri?.getQueryParameter("mail") ?: uri?.getQueryParameter("email"))?.let { field.setText(it) }
            field.doOnTextChanged { text, _, _, _ ->
                view.findViewById<TextInputLayout>(R.id.til_forgot_password_email).error = null
                view.findViewById<Button>(R.id.btn_forgot_password_send).isEnabled = !text.isNullOrEmpty()
            }
            view.findViewById<Button>(R.id.btn_forgot_password_send).setOnClickListener { requestReset() }
        }
    }

    private fun navigationInfo(): NavigationInfo =
        arguments?.getParcelable("lmd_navigation_controller_arg_navigation_info") ?: NavigationInfo()

    private fun requestReset() {
        val view = view ?: return
        val email = view.findViewById<TextInputEditText>(R.id.tiet_forgot_password_email).text.toString()
        val component = AppComponentProvider.component()
        val api = component.userAPINetworkService()
        run(R.id.vf_forgot_password) { PasswordResetRequester(api, component.confManager(), api.errorDomain).requestReset(email) }
    }

    private fun sendNewPassword() {
        val view = view ?: return
        val password = view.findViewById<TextInputEditText>(R.id.tiet_reset_password).text.toString()
        if (password.isBlank()) {
            showFieldError(R.id.til_reset_password, getString(R.string.reset_password_error_empty_password))
            return
        }
        val url = AppComponentProvider.component().confManager().getConf().user?.urls?.passwordResetChange
        val link = uri?.toString()
        val api = AppComponentProvider.component().userAPINetworkService()
        run(R.id.vf_reset_password) {
            if (url != null && link != null) withContext(Dispatchers.IO) { api.resetPassword(url, link, password) } else null
        }
    }

    /** Shows the progress child, runs [call], then shows success or the error. */
    private fun run(flipperId: Int, call: suspend () -> ApiResult?) {
        val view = view ?: return
        val flipper = view.findViewById<ViewFlipper>(flipperId)
        flipper.displayedChild = 1
        viewLifecycleOwner.lifecycleScope.launch {
            val result = call()
            if (this@PasswordFragment.view == null) return@launch
            if (result is ApiSuccess) {
                flipper.displayedChild = 2
                if (mode == PasswordMode.REQUEST) {
                    view.findViewById<TextView>(R.id.msg_success).text = getString(R.string.reset_password_request_sent)
                }
            } else {
                flipper.displayedChild = 0
                // The server's codes are shown as the app words them (ErrorMapper; the reset request's
                // errors come worded), else as the server does.
                val error = (result as? CompletionFailure)?.error as? AppError
                val mapped = error?.let {
                    if (mode == PasswordMode.RESET) ErrorMapper.changePasswordLinkError(it.resources, it) else it
                }
                val message = mapped?.message ?: mapped?.underlyingError?.message ?: getString(R.string.account_error_generic)
                if (mode == PasswordMode.RESET) {
                    showFieldError(R.id.til_reset_password, message)
                } else {
                    showFieldError(R.id.til_forgot_password_email, message)
                }
                view.findViewById<View>(R.id.ll_create_action).visibility = View.VISIBLE
            }
        }
    }

    private fun showFieldError(layoutId: Int, message: String) {
        view?.findViewById<TextInputLayout>(layoutId)?.error = message
    }
}
