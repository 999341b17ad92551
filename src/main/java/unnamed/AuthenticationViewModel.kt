package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.foundation.navigation.NavigationInfo
import fr.torralio.settings.settings.ViewState
import fr.torralio.user.authentication.internal.UserAPINetworkService
import fr.torralio.user.authentication.models.EmailOptInUserInfo
import fr.torralio.user.authentication.models.User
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
)

/** What the user does on the authentication screen. */
sealed class AuthenticationAction {
    class SelectTab(val tab: AuthenticationTab) : AuthenticationAction()
    class EmailChanged(val email: String) : AuthenticationAction()
    class PasswordChanged(val password: String) : AuthenticationAction()
    object Submit : AuthenticationAction()
    object LostPassword : AuthenticationAction()
}

/**
 * Login and sign-up by e-mail (user.urls.login, user.urls.signup): the form is checked as the
 * account services check it (same messages), then posted; a success stores the user in
 * [userInfoService], which every screen follows.
 */
class AuthenticationViewModel(
    viewState: ViewState,
    private val configuration: ConfManager<Configuration>,
    private val userInfoService: UserInfoService,
    private val navigationManager: NavigationController,
    private val userApi: UserAPINetworkService,
    private val additionalInfo: Map<String, Any?>?,
    private val accounts: AccountDataSource
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        AuthenticationState(
            tab = if (viewState.status == MenuTarget.SIGN_UP) AuthenticationTab.SignIn else AuthenticationTab.Login,
            email = (viewState.parameters as? fr.torralio.settings.settings.Parameters.AuthenticationParameters)?.email.orEmpty(),
            loggedInEmail = userInfoService.userInfo.takeIf { it.isLoggedIn() }?.getEmail()
        )
    )
    val state: StateFlow<AuthenticationState> = mutableState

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
        val title = if (signUp) "Impossible de créer le compte" else "Erreur d’authentification"
        val email = form.email.trim()
        mutableState.value = form.copy(loading = true, errorTitle = null, errorMessage = null)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The form is checked and posted by the first commit's code: the login by
                // AuthLoginContinuation, the signup by SuspendWorker's kind 24, after which the new
                // account logs in to have its user.
                val login = AuthLoginContinuation(EmailLoginRequest(email, form.password), false, LoginRepository(userApi, configuration))
                if (!signUp) {
                    login.invoke(this)
                } else {
                    val signup = SignupServices(userApi, configuration, userApi.errorDomain)
                        .signup(EmailSignupRequest(EmailOptInUserInfo(email, form.password, false, false)), additionalInfo)
                    if (signup is ApiSuccess) login.invoke(this) else signup
                }
            }
            if (result is ApiSuccess) {
                // The account that logged in (or signed up) is the one the silent login uses.
                withContext(Dispatchers.IO) {
                    accounts.removeAccountWithRetry(arrayOf())
                    accounts.addAccountWithRetry(email, form.password, emptyMap(), arrayOf())
                }
                (userInfoService as UserInfoServiceImpl).updateUser(result.value as User)
                mutableState.value = mutableState.value.copy(loading = false, password = "", loggedInEmail = email)
            } else {
                // The server's codes come worded by the app (ErrorMapper) from the login and the signup.
                val mapped = (result as? CompletionFailure)?.error as? AppError
                mutableState.value = mutableState.value.copy(
                    loading = false,
                    errorTitle = mapped?.title ?: title,
                    errorMessage = mapped?.message ?: mapped?.underlyingError?.message ?: "Une erreur est survenue."
                )
            }
        }
    }

    fun release() {
        viewModelScope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
    }
}
