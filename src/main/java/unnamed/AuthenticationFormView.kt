/*
 * Shows an authentication form built from a layout and turns taps and text edits into
 * AuthenticationAction values passed to onAction. The listeners are wired once, in the
 * constructor. After that, each bind call writes an AuthenticationState into the views and
 * switches between the form and the logged-in panel. The last bound state is kept so that the text
 * watchers do not send back the values bind itself wrote.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.torralio.morning.R

/**
 * The authentication form the screen composes (tabs, e-mail, password, the last error, submit,
 * lost password; once logged in, the account's address). Each user action goes to [onAction];
 * [bind] shows a state of the view model.
 */
class AuthenticationFormView(context: Context, private val onAction: (AuthenticationAction) -> Unit) : FrameLayout(context) {

    /**
     * Holds the last state given to bind, which the text watchers compare against. It stays null
     * until the first bind, so every edit before then is forwarded.
     */
    private var bound: AuthenticationState? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_authentication_form, this, true)
        findViewById<View>(R.id.auth_tab_login).setOnClickListener {
            onAction(AuthenticationAction.SelectTab(AuthenticationTab.Login))
        }
        findViewById<View>(R.id.auth_tab_signup).setOnClickListener {
            onAction(AuthenticationAction.SelectTab(AuthenticationTab.SignIn))
        }
        findViewById<TextInputEditText>(R.id.auth_email).doAfterTextChanged {
            // Filters out the change bind causes with setText: when the text already equals the
            // bound email, no EmailChanged action is sent back.
            if (it.toString() != bound?.email) onAction(AuthenticationAction.EmailChanged(it.toString()))
        }
        findViewById<TextInputEditText>(R.id.auth_password).doAfterTextChanged {
            if (it.toString() != bound?.password) onAction(AuthenticationAction.PasswordChanged(it.toString()))
        }
        findViewById<View>(R.id.auth_submit).setOnClickListener { onAction(AuthenticationAction.Submit) }
        findViewById<View>(R.id.auth_lost_password).setOnClickListener { onAction(AuthenticationAction.LostPassword) }
        // Continue triggers the hosting activity's back navigation. It does nothing if no
        // ComponentActivity is found in the context chain.
        findViewById<View>(R.id.auth_continue).setOnClickListener { activity()?.onBackPressedDispatcher?.onBackPressed() }
    }

    fun bind(state: AuthenticationState) {
        // Stored before the fields are set, so the watchers fired by setText below already see the
        // new values and stay silent.
        bound = state
        val loggedIn = state.loggedInEmail != null
        findViewById<View>(R.id.auth_form).visibility = if (loggedIn) View.GONE else View.VISIBLE
        findViewById<View>(R.id.auth_logged_in).visibility = if (loggedIn) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.auth_logged_in_email).text = state.loggedInEmail
        val login = state.tab == AuthenticationTab.Login
        // Bold marks the selected tab and normal marks the other one.
        findViewById<TextView>(R.id.auth_tab_login).setTypeface(null, if (login) Typeface.BOLD else Typeface.NORMAL)
        findViewById<TextView>(R.id.auth_tab_signup).setTypeface(null, if (login) Typeface.NORMAL else Typeface.BOLD)
        setText(R.id.auth_email, state.email)
        setText(R.id.auth_password, state.password)
        findViewById<TextView>(R.id.auth_error_title).apply {
            text = state.errorTitle
            // The title is shown only when errorMessage is non-null, whatever errorTitle holds.
            visibility = if (state.errorMessage != null) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.auth_error_message).apply {
            text = state.errorMessage
            visibility = if (state.errorMessage != null) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.auth_progress).visibility = if (state.loading) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.auth_submit).apply {
            // While loading, the progress indicator takes the submit button's place, so the button
            // can't be tapped again.
            visibility = if (state.loading) View.GONE else View.VISIBLE
            setText(if (login) R.string.auth_submit_login else R.string.auth_submit_signup)
        }
        findViewById<View>(R.id.auth_lost_password).visibility = if (login) View.VISIBLE else View.GONE
    }

    private fun setText(id: Int, value: String) {
        val field = findViewById<TextInputEditText>(id)
        // Writing only on a real difference keeps the user's cursor and avoids firing the text
        // watcher for an unchanged value.
        if (field.text.toString() != value) field.setText(value)
    }

    private fun activity(): ComponentActivity? {
        var context: Context? = context
        // Walks down the baseContext chain, since the view's context may be a wrapper around the
        // activity. It returns null if no ComponentActivity turns up.
        while (context is ContextWrapper) {
            if (context is ComponentActivity) return context
            context = context.baseContext
        }
        return null
    }
}
