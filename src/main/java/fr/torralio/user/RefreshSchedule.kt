package fr.torralio.user

import android.content.SharedPreferences

/**
 * When a periodic server check (silent login, receipt check) is due, from the times of its last
 * attempt and last success kept under [prefix] in the preferences, and the configuration's
 * intervals in seconds.
 */
class RefreshSchedule(private val preferences: SharedPreferences, private val prefix: String) {

    val lastSuccess: Long
        get() = preferences.getLong("$prefix.last_success", 0L)

    fun isDue(
        now: Long,
        forced: Boolean,
        fromPushMaxInterval: Double?,
        maxInterval: Double?,
        failureInterval: Double?,
        successInterval: Double?
    ): Boolean {
        val lastAttempt = preferences.getLong("$prefix.last_attempt", 0L)
        val lastFailed = preferences.getBoolean("$prefix.last_failed", false)
        if (forced) {
            return now - lastSuccess >= millis(fromPushMaxInterval)
        }
        if (now - lastSuccess >= millis(maxInterval, Long.MAX_VALUE)) {
            return true
        }
        return if (lastFailed) {
            now - lastAttempt >= millis(failureInterval)
        } else {
            now - lastSuccess >= millis(successInterval)
        }
    }

    fun record(now: Long, success: Boolean) {
        val editor = preferences.edit().putLong("$prefix.last_attempt", now).putBoolean("$prefix.last_failed", !success)
        if (success) {
            editor.putLong("$prefix.last_success", now)
        }
        editor.apply()
    }

    companion object {
        fun millis(seconds: Double?, default: Long = 0L): Long =
            seconds?.let { (it * 1000).toLong() } ?: default
    }
}
