/*
 * Changes the password through a view flipper whose shown child the code switches. changePassword
 * checks the fields locally, shows child 1 and calls submit on the view model. The form flow
 * brings back child 0 with the errors, and the submit state shows child 2 once the form is
 * completed. The view model is set in onViewCreated before the button listener that calls
 * changePassword.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torralio.morning.R
import kotlinx.coroutines.launch

/**
 * Change of password of the logged-in user: the current and the new password are submitted by the
 * first commit's SuspendWorker kind 5 ([CredentialsViewModel], user.urls.password_change with the
 * session); the form shows the progress, the error under its field, or the confirmation.
 */
class ChangePasswordFragment : Fragment() {

    private lateinit var viewModel: CredentialsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_change_password, container, false).apply { isClickable = true }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, createViewModelFactory { CredentialsViewModel(RepositoryBundle(authRepository())) })
            .get(CredentialsViewModel::class.java)
        view.findViewById<Button>(R.id.btn_change_password).setOnClickListener { changePassword() }
        val flipper = view.findViewById<ViewFlipper>(R.id.vf_change_password)
        // Each flow gets its own coroutine because collect suspends until the scope ends, and both
        // stop with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.form.collect { form ->
                if (form is FormErrors) {
                    flipper.displayedChild = 0
                    // The current password's error and the others under the current password, the new one's under it.
                    view.findViewById<TextInputLayout>(R.id.til_current_password).error = (form.current ?: form.other)?.message
                    view.findViewById<TextInputLayout>(R.id.til_new_password).error = form.new?.message
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the completed instance, compared by identity, moves the flipper, and other
            // states leave it as it is.
            viewModel.submitState.collect { if (it === FormCompleted.instance) flipper.displayedChild = 2 }
        }
    }

    private fun changePassword() {
        // After the view is destroyed the click does nothing.
        val view = view ?: return
        val currentLayout = view.findViewById<TextInputLayout>(R.id.til_current_password)
        val newLayout = view.findViewById<TextInputLayout>(R.id.til_new_password)
        // Errors from a previous try are cleared first, so only this try's messages stay.
        currentLayout.error = null
        newLayout.error = null
        val current = view.findViewById<TextInputEditText>(R.id.tiet_current_password).text.toString()
        val new = view.findViewById<TextInputEditText>(R.id.tiet_new_password).text.toString()
        // The checks stop at the first failure, so with both fields empty only the current field
        // shows an error. The current password is only checked for emptiness, while a new one made
        // of spaces counts as blank and is refused.
        if (current.isEmpty()) {
            currentLayout.error = getString(R.string.change_password_error_empty_current)
            return
        }
        if (new.isBlank()) {
            newLayout.error = getString(R.string.reset_password_error_empty_password)
            return
        }
        view.findViewById<ViewFlipper>(R.id.vf_change_password).displayedChild = 1
        viewModel.submit(current, new)
    }
}
