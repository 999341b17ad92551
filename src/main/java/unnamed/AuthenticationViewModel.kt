package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.analytics.source.AnalyticsSource
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.settings.ViewState
import fr.torralio.user.authentication.internal.UserAPINetworkService
import fr.torralio.user.authentication.models.EmailOptInUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What the authentication screen shows. */
data class AuthenticationState(
    val tab: AuthenticationTab = AuthenticationTab.Login,
    val email: String = "",
    val password: String = "",
    val loading: Boolean = false,
    val errorTitle: String? = null,
    val errorMessage: String? = null,
    /** The address of the account once logged in or signed up. */
    val loggedInEmail: String? = null
) {
    companion object {
        /** [state] once a submit has ended: [loading], and the [error] it shows (none after a success). */
        fun copy(state: AuthenticationState?, email: String?, loading: Boolean, optIn: Any?, error: ErrorDisplay?, mask: Int) =
            state!!.copy(
                loading = loading,
                errorTitle = error?.error?.title ?: error?.let { "Erreur d’authentification" },
                errorMessage = error?.let { it.error?.message ?: it.error?.underlyingError?.message ?: "Une erreur est survenue." }
            )
    }
}

/** What the user does on the authentication screen. */
sealed class AuthenticationAction {
    class SelectTab(val tab: AuthenticationTab) : AuthenticationAction()
    class EmailChanged(val email: String) : AuthenticationAction()
    class PasswordChanged(val password: String) : AuthenticationAction()
    object Submit : AuthenticationAction()
    object LostPassword : AuthenticationAction()
}

/**
 * Login and sign-up by e-mail (user.urls.login, user.urls.signup): the login is submitted by the
 * first commit's SuspendWorker kind 2 with [authRepository], the sign-up by its kind 24; the screen
 * shows the signed-in user of [userInfoService].
 */
class AuthenticationViewModel(
    viewState: ViewState,
    private val configuration: ConfManager<Configuration>,
    private val userInfoService: UserInfoService,
    private val navigationManager: NavigationController,
    private val userApi: UserAPINetworkService,
    private val additionalInfo: Map<String, Any?>?,
    val authRepository: AuthRepository,
    private val analyticsTracker: AnalyticsTracker
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        AuthenticationState(
            tab = if (viewState.status == MenuTarget.SIGN_UP) AuthenticationTab.SignIn else AuthenticationTab.Login,
            email = (viewState.parameters as? fr.torralio.settings.settings.Parameters.AuthenticationParameters)?.email.orEmpty(),
            loggedInEmail = userInfoService.userInfo.takeIf { it.isLoggedIn() }?.getEmail()
        )
    )
    val state: StateFlow<AuthenticationState> = mutableState
    val uiState: MutableStateFlow<AuthenticationState> = mutableState

    /** The screen shows the account once a user is signed in. */
    private val userListener: (UserInfo, UserInfo) -> Unit = { _, current ->
        mutableState.value = mutableState.value.copy(loggedInEmail = current.takeIf { it.isLoggedIn() }?.getEmail())
    }

    init {
        userInfoService.addListener(userListener)
    }

    fun trackAuthEvent(event: AuthEvent, source: AnalyticsSource?) = analyticsTracker.track(event, source)

    fun onAction(action: AuthenticationAction) {
        val current = mutableState.value
        when (action) {
            is AuthenticationAction.SelectTab ->
                mutableState.value = current.copy(tab = action.tab, errorTitle = null, errorMessage = null)
            is AuthenticationAction.EmailChanged -> mutableState.value = current.copy(email = action.email)
            is AuthenticationAction.PasswordChanged -> mutableState.value = current.copy(password = action.password)
            AuthenticationAction.LostPassword -> {
                val base = configuration.getConf().user?.urls?.passwordResetRequest.orEmpty()
                navigationManager.openLostPassword(
                    Uri.parse(base).buildUpon().appendQueryParameter("mail", current.email).build(),
                    NavigationInfo(),
                    false
                )
            }
            AuthenticationAction.Submit -> if (!current.loading) submit(current)
        }
    }

    private fun submit(form: AuthenticationState) {
        val signUp = form.tab == AuthenticationTab.SignIn
        val email = form.email.trim()
        mutableState.value = form.copy(loading = true, errorTitle = null, errorMessage = null)
        viewModelScope.launch {
            if (signUp) {
                // The signup is checked and posted by SuspendWorker's kind 24; the new account then logs in.
                val signup = withContext(Dispatchers.IO) {
                    SignupServices(userApi, configuration, userApi.errorDomain)
                        .signup(EmailSignupRequest(EmailOptInUserInfo(email, form.password, false, false)), additionalInfo)
                }
                // A refused signup is shown as the login's submit shows its failure (kind 2's state copy).
                if (signup is CompletionFailure) {
                    val display = errorDisplayOf(signup.error as UserError?, ErrorOrigin.LOGIN)
                    mutableState.value = AuthUiState.copy(mutableState.value, null, false, null, display, 11263)
                    return@launch
                }
            }
            // The login is the first commit's submit (SuspendWorker kind 2, through AuthCoroutine kind 9).
            runLambda(SuspendWorker(this@AuthenticationViewModel, email, form.password, null, null, 2))
        }
    }

    fun release() {
        userInfoService.removeListener(userListener)
        viewModelScope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }

    companion object {
        fun errorDisplayOf(error: UserError?, origin: ErrorOrigin) = ErrorDisplay(ErrorStyle.DEFAULT, error, origin)
    }
}
