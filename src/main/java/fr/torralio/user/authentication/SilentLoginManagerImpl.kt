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
import unnamed.ApiSuccess
import unnamed.CompletionFailure
import unnamed.ServerError
import unnamed.SilentLoginManager
import unnamed.UserInfoServiceImpl

/**
 * Renews the session of the signed-in user (user.urls.silent_login) when it is due: after
 * user.login_success_interval since the last success, user.login_failure_interval after a failure,
 * and at the latest after user.silent_login_max_interval (seconds). A renewal the server refuses
 * ends the session (signed out, email kept) once the last success is older than
 * user.login_max_logout_delay; a network failure keeps the user signed in.
 */
class SilentLoginManagerImpl(
    private val preferences: SharedPreferences,
    private val confManager: ConfManager<Configuration>,
    private val userInfoService: UserInfoServiceImpl,
    private val api: UserAPINetworkService
) : SilentLoginManager {

    private val executor: Executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var running = false
    private var forced = false
    private val schedule = RefreshSchedule(preferences, "silent_login")

    override var forceRefresh: Boolean
        get() = forced
        set(value) {
            forced = value
            if (isRefreshNeeded()) {
                silentLogin()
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
        val url = confManager.getConf().user?.urls?.silentLogin ?: return
        running = true
        executor.execute {
            val result = api.login(url, mapOf("type" to "email", "stay_connected" to true, "silent" to true))
            mainHandler.post {
                running = false
                onResult(result)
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
                if (result.error is ServerError) {
                    val delay = RefreshSchedule.millis(confManager.getConf().user?.loginMaxLogoutDelay)
                    if (now - schedule.lastSuccess >= delay) {
                        userInfoService.expireSession()
                    }
                }
            }
        }
    }
}
