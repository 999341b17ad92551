package fr.torralio.user.authentication

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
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
        val lastSuccess = preferences.getLong(KEY_LAST_SUCCESS, 0L)
        val lastAttempt = preferences.getLong(KEY_LAST_ATTEMPT, 0L)
        val lastFailed = preferences.getBoolean(KEY_LAST_FAILED, false)
        if (forced) {
            return now - lastSuccess >= millis(configuration?.loginFromPushMaxInterval)
        }
        if (now - lastSuccess >= millis(configuration?.loginMaxInterval, Long.MAX_VALUE)) {
            return true
        }
        return if (lastFailed) {
            now - lastAttempt >= millis(configuration?.loginFailureInterval)
        } else {
            now - lastSuccess >= millis(configuration?.loginSuccessInterval)
        }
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
        val editor = preferences.edit().putLong(KEY_LAST_ATTEMPT, now)
        when (result) {
            is ApiSuccess -> {
                editor.putLong(KEY_LAST_SUCCESS, now).putBoolean(KEY_LAST_FAILED, false).apply()
                forced = false
                userInfoService.updateUser(result.value as User)
            }
            is CompletionFailure -> {
                editor.putBoolean(KEY_LAST_FAILED, true).apply()
                if (result.error is ServerError) {
                    val lastSuccess = preferences.getLong(KEY_LAST_SUCCESS, 0L)
                    val delay = millis(confManager.getConf().user?.loginMaxLogoutDelay)
                    if (now - lastSuccess >= delay) {
                        userInfoService.expireSession()
                    }
                }
            }
        }
    }

    private fun millis(seconds: Double?, default: Long = 0L): Long =
        seconds?.let { (it * 1000).toLong() } ?: default

    companion object {
        const val KEY_LAST_SUCCESS = "silent_login.last_success"
        const val KEY_LAST_ATTEMPT = "silent_login.last_attempt"
        const val KEY_LAST_FAILED = "silent_login.last_failed"
    }
}
