package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torralio.morning.R
import java.util.concurrent.Executors

/**
 * Change of password of the logged-in user: posts the current and the new password to
 * user.urls.password_change with the session, then shows the confirmation (form, progress,
 * success, as the other account forms).
 */
class ChangePasswordFragment : Fragment() {

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_change_password, container, false).apply { isClickable = true }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btn_change_password).setOnClickListener { changePassword() }
    }

    override fun onDestroy() {
        executor.shutdown()
        super.onDestroy()
    }

    private fun changePassword() {
        val view = view ?: return
        val currentLayout = view.findViewById<TextInputLayout>(R.id.til_current_password)
        val newLayout = view.findViewById<TextInputLayout>(R.id.til_new_password)
        currentLayout.error = null
        newLayout.error = null
        val current = view.findViewById<TextInputEditText>(R.id.tiet_current_password).text.toString()
        val new = view.findViewById<TextInputEditText>(R.id.tiet_new_password).text.toString()
        if (current.isEmpty()) {
            currentLayout.error = getString(R.string.change_password_error_empty_current)
            return
        }
        if (new.isBlank()) {
            newLayout.error = getString(R.string.reset_password_error_empty_password)
            return
        }
        val component = AppComponentProvider.component()
        val url = component.confManager().getConf().user?.urls?.passwordChange
        val api = component.userAPINetworkService()
        val flipper = view.findViewById<ViewFlipper>(R.id.vf_change_password)
        flipper.displayedChild = 1
        executor.execute {
            val result = url?.let { api.changePassword(it, current, new) }
            mainHandler.post {
                if (this.view == null) return@post
                if (result is ApiSuccess) {
                    flipper.displayedChild = 2
                } else {
                    flipper.displayedChild = 0
                    // The server's codes are shown as the app words them (ErrorMapper), else as the server does.
                    val error = (result as? CompletionFailure)?.error as? AppError
                    currentLayout.error = error?.let { ErrorMapper.changePasswordError(it.resources, it).message }
                        ?: error?.message ?: getString(R.string.account_error_generic)
                }
            }
        }
    }
}
