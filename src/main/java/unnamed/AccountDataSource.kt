/*
 * Reads, adds and removes one account of a fixed type through AccountManager and wraps each
 * outcome in an ApiResult: ConfSuccess on success, or ConfError carrying a numeric code and an
 * error map. fetchAccountData reads the first matching account, its password and the requested
 * user-data keys. The three retry methods each make one attempt, then wait and call themselves
 * again, using up one entry of the delays array per retry until an attempt succeeds or the array
 * is empty. Each delay is in seconds and is measured from the start of the attempt that just
 * failed.
 */
package unnamed

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import kotlinx.coroutines.delay
import java.util.Date
import kotlin.math.max

class AccountDataSource(val accountManager: AccountManager, val accountType: String, val tracker: AppResources) {
    /**
     * Failures map to fixed codes: 13 if the account lookup throws, 10 if no account exists, and
     * 14 if the password read throws or returns null; these error maps also set the analytics
     * opt-out flag. A failure to read a single user-data key does not fail the call.
     */
    fun fetchAccountData(keys: ArrayList<String>): ApiResult {
        val account = try {
            getAccount()
        } catch (e: Exception) {
            return ConfError(
                ErrorInfo(
                    tracker,
                    13,
                    hashMapOf<String, Any?>(
                        "lmd_error_opt_out_of_analytics_tracking" to true,
                        "lmd_error_underlying_error_key" to toAppError(tracker, e),
                    ),
                ),
            )
        } ?: return ConfError(
            ErrorInfo(
                tracker,
                10,
                hashMapOf<String, Any?>(
                    "lmd_error_opt_out_of_analytics_tracking" to true,
                    "lmd_error_underlying_error_key" to null,
                ),
            ),
        )

        val username = account.name
        val password = try {
            accountManager.getPassword(account)
        } catch (e: Exception) {
            return ConfError(
                ErrorInfo(
                    tracker,
                    14,
                    hashMapOf<String, Any?>(
                        "lmd_error_opt_out_of_analytics_tracking" to true,
                        "lmd_error_underlying_error_key" to toAppError(tracker, e),
                    ),
                ),
            )
        } ?: return ConfError(
            ErrorInfo(
                tracker,
                14,
                hashMapOf<String, Any?>(
                    "lmd_error_opt_out_of_analytics_tracking" to true,
                    "lmd_error_underlying_error_key" to null,
                ),
            ),
        )

        val extras = HashMap<String, String?>().apply {
            for (key in keys) {
                try {
                    // A key whose read throws is left out of the map. A key the account lacks is
                    // stored with whatever getUserData returns, so callers must handle both
                    // missing keys and null values.
                    put(key, accountManager.getUserData(account, key))
                } catch (e: Exception) {
                    Logger.tree.warn()
                }
            }
        }

        val data = ParamSet(username, password, extras)

        return ConfSuccess(data)
    }

    /**
     * The number of attempts is at most delays.size + 1. A non-error result is returned unchanged,
     * and the last error is rewrapped in a new ConfError with the same info.
     */
    suspend fun fetchAccountDataWithRetry(keys: ArrayList<String>, delays: Array<Long>): ApiResult {
        val date = Date()

        val result = fetchAccountData(keys)

        if (result !is ConfError) return result

        if (delays.isEmpty()) return ConfError(result.info)

        // The delay entry is in seconds minus the time the attempt took. For example, with delays
        // [2, 5] and a 300 ms attempt, this waits 1700 ms and retries with [5]. A negative value
        // is clamped to zero at the delay call.
        val nextDelay = 1000L * delays.first() - date.millisSince()
        val subList = delays.copyOfRange(1, delays.size)

        Logger.tree.warn()

        delay(max(0L, nextDelay))

        return fetchAccountDataWithRetry(keys, subList)
    }

    /**
     * A false return or an exception from addAccountExplicitly both count as failure. Each extras
     * entry becomes a string in the account's user-data bundle.
     */
    suspend fun addAccountWithRetry(username: String, password: String, extras: Map<String, String>, delays: Array<Long>): ApiResult {
        val date = Date()
        val account = Account(username, accountType)
        val bundle = Bundle().apply {
            for ((key, value) in extras) {
                putString(key, value)
            }
        }

        var error: AppError? = null
        val ok = try {
            accountManager.addAccountExplicitly(account, password, bundle)
        } catch (e: Exception) {
            // error is local to each call, so the final code-11 error holds only the last
            // attempt's exception. It is null if that attempt just returned false.
            error = toAppError(tracker, e)
            false
        }

        if (ok) return ConfSuccess(Unit)

        if (delays.isEmpty()) return ConfError(ErrorInfo(tracker, 11, hashMapOf<String, Any?>("lmd_error_underlying_error_key" to error)))

        val nextDelay = 1000L * delays.first() - date.millisSince()
        val subList = delays.copyOfRange(1, delays.size)

        Logger.tree.warn()

        delay(max(0L, nextDelay))

        return addAccountWithRetry(username, password, extras, subList)
    }

    /**
     * When several accounts of this type exist, only the first one returned is used. The result is
     * null when there are none.
     */
    fun getAccount(): Account? = accountManager.getAccountsByType(accountType).firstOrNull()

    suspend fun removeAccountWithRetry(delays: Array<Long>): ApiResult {
        val date = Date()

        // Having no account to remove counts as success, so repeated removal is harmless.
        val account = getAccount() ?: return ConfSuccess(Unit)

        var error: AppError? = null
        val ok = try {
            accountManager.removeAccountExplicitly(account)
        } catch (e: Exception) {
            error = toAppError(tracker, e)
            false
        }

        if (ok) return ConfSuccess(Unit)

        // Code 12 marks removal failure after the delays are used up, with the last attempt's
        // exception, if any.
        if (delays.isEmpty()) return ConfError(ErrorInfo(tracker, 12, hashMapOf<String, Any?>("lmd_error_underlying_error_key" to error)))

        val nextDelay = 1000L * delays.first() - date.millisSince()
        val subList = delays.copyOfRange(1, delays.size)

        Logger.tree.warn()

        delay(max(0L, nextDelay))

        return removeAccountWithRetry(subList)
    }
}
