package fr.torralio.user.authentication

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import fr.torralio.user.RefreshSchedule
import fr.torralio.user.authentication.internal.UserAPINetworkService
import fr.torralio.user.authentication.models.User
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import unnamed.AccountDataSource
import unnamed.ApiSuccess
import unnamed.AuthLoginContinuation
import unnamed.EmailLoginRequest
import unnamed.LoginRepository
import unnamed.ParamSet
import unnamed.CompletionFailure
import unnamed.ServerError
import unnamed.SilentLoginManager
import unnamed.SwitchRunnable
import unnamed.UserInfoServiceImpl

/**
 * Renews the session of the signed-in user (user.urls.silent_login, by AuthLoginContinuation with
 * the e-mail and password kept in [accounts] at login) when it is due: after
 * user.login_success_interval since the last success, user.login_failure_interval after a failure,
 * and at the latest after user.silent_login_max_interval (seconds). A renewal the server refuses
 * ends the session (signed out, email kept) once the last success is older than
 * user.login_max_logout_delay; a network failure keeps the user signed in.
 */
class SilentLoginManagerImpl(
    private val preferences: SharedPreferences,
    private val confManager: ConfManager<Configuration>,
    private val userInfoService: UserInfoServiceImpl,
    private val api: UserAPINetworkService,
    private val accounts: AccountDataSource
) : SilentLoginManager {

    private val executor: Executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var running = false
    private var forced = false
    private val schedule = RefreshSchedule(preferences, "silent_login")

    init {
        // Signed out: the kept account goes. Signed in (a login or signup): the session is new, so
        // the next renewal and the logout delay count from now.
        userInfoService.addListener { previous, current ->
            if (previous.isLoggedIn() && !current.isLoggedIn()) {
                executor.execute { runBlocking { accounts.removeAccountWithRetry(arrayOf()) } }
            }
            if (!previous.isLoggedIn() && current.isLoggedIn()) {
                schedule.record(System.currentTimeMillis(), success = true)
            }
        }
    }

    override var forceRefresh: Boolean
        get() = forced
        set(value) {
            forced = value
            // The renewal is posted as the app's silent login task (SwitchRunnable kind 3).
            if (isRefreshNeeded()) {
                mainHandler.post(SwitchRunnable(3, this))
            }
        }

    fun isRefreshNeeded(now: Long = System.currentTimeMillis()): Boolean {
        if (!userInfoService.userInfo.isLoggedIn()) {
            return false
        }
        val configuration = confManager.getConf().user
        return schedule.isDue(
            now, forced, configuration?.loginFromPushMaxInterval, configuration?.loginMaxInterval,
            configuration?.loginFailureInterval, configuration?.loginSuccessInterval
        )
    }

    /** Renews the session off the main thread; the answer is applied on the main thread. */
    fun silentLogin() {
        if (running) {
            return
        }
        // Without a kept account there is nothing to log in with.
        val account = (accounts.fetchAccountData(arrayListOf()) as? ApiSuccess)?.value as? ParamSet ?: return
        running = true
        executor.execute {
            val result = runBlocking {
                AuthLoginContinuation(EmailLoginRequest(account.name, account.path), true, LoginRepository(api, confManager)).invoke(this)
            }
            mainHandler.post {
                running = false
                onResult(result as unnamed.ApiResult)
            }
        }
    }

    private fun onResult(result: unnamed.ApiResult) {
        val now = System.currentTimeMillis()
        when (result) {
            is ApiSuccess -> {
                schedule.record(now, success = true)
                forced = false
                userInfoService.updateUser(result.value as User)
            }
            is CompletionFailure -> {
                schedule.record(now, success = false)
                // The server refused the account (the login words its error around the server's).
                if ((result.error.underlyingError ?: result.error) is ServerError) {
                    val delay = RefreshSchedule.millis(confManager.getConf().user?.loginMaxLogoutDelay)
                    if (now - schedule.lastSuccess >= delay) {
                        userInfoService.expireSession()
                    }
                }
            }
        }
    }
}
