/*
 * Decides when to refresh the remote configuration, fetches it, and records each outcome in a
 * key-value store. `action` records the runtime environment and clears the remote client's cached
 * entry. It then uses `isRefreshDue`, an environment change or `force` to decide whether to ask
 * `configSource` for an update, and swaps in the fetched configuration. Outcomes are kept under
 * three prefixed keys: last update time, success flag and error text. `isRefreshDue` reads the
 * first two back to choose between the success and failure intervals, and failures go through
 * `saveError`, which builds the error text.
 */
package unnamed

import com.torralio.morning.refonte.configuration.model.Configuration
import fr.torralio.configuration.ConfManager
import unnamed.ErrorMapper.Companion.mapThrowable

class ConfigUpdater(
    val configSource: RemoteConfigSource,
    val environmentCache: ConfigCache,
    val store: KeyValueStore,
    val resources: AppResources,
) {
    /**
     * The keys require `store` to be a `PreferenceFile`, otherwise construction throws
     * `ClassCastException`; with prefix "app" this key is "app.configuration.last_conf_update".
     */
    val lastUpdateKey = (store as PreferenceFile).prefix + ".configuration.last_conf_update"
    val lastSuccessKey = (store as PreferenceFile).prefix + ".configuration.last_conf_success_status"
    val lastErrorKey = (store as PreferenceFile).prefix + ".configuration.last_conf_error"

    fun action(
        configuration: ConfManager<Configuration>,
        runtime: Environment,
        force: Boolean,
    ): ApiResult {
        // The previous environment is read before `set` overwrites it, so a switch counts as a
        // change only on the first call that sees the new value.
        val prevRuntime = environmentCache.current()
        val environmentChanged = prevRuntime != runtime
        environmentCache.set(runtime)
        try {
            if (configuration.isRemoteEnabled()) {
                // Runs whenever remote is enabled, before the refresh decision, so the cached
                // entry is removed even on calls that return early.
                val cache = (configuration.remoteClient as RemoteConfigClient).dataSource.cache
                cache.prefs.remove(cache.key)
            }
            // Any one of staleness, an environment change or `force` is enough to go on; otherwise
            // `ConfSuccess(false)` reports that nothing was fetched.
            if (!isRefreshDue(configuration) && !environmentChanged && !force) {
                return ConfSuccess(false)
            }
            return when (val result = configSource.checkForUpdate()) {
                is ConfSuccess -> {
                    // The update check's success value is a Boolean; false returns the check
                    // result as is, with no fetch and nothing stored.
                    if (result.value as Boolean) {
                        when (val configResult = configSource.fetchConfiguration()) {
                            is ConfError -> {
                                // A failed fetch is saved, but the caller still receives the
                                // update-check result rather than the fetch error.
                                saveError(runtime, configResult.error as AppError)
                                result
                            }
                            is ConfSuccess -> {
                                store.put(lastUpdateKey, System.currentTimeMillis())
                                store.put(lastSuccessKey, true)
                                // An empty error text marks that the last attempt succeeded.
                                store.put(lastErrorKey, "")
                                val fetchedConfig = configResult.value as Configuration
                                val existingConfig = configuration.loadedConfiguration as Configuration?
                                val currentIdentifier = existingConfig?.identifier()
                                // With no loaded configuration, `existingConfig` is null, so
                                // `currentIdentifier` is null and differs from any non-null
                                // fetched identifier, which triggers the replacement.
                                if (currentIdentifier != fetchedConfig.identifier()) {
                                    configuration.loadedConfiguration = fetchedConfig
                                }
                                // Reads `loadedConfiguration` again, after any identifier-based
                                // swap, so a revision mismatch with the same identifier also
                                // installs the fetched configuration.
                                if ((configuration.loadedConfiguration as Configuration?)?.revision() != fetchedConfig.revision()) {
                                    configuration.loadedConfiguration = fetchedConfig
                                }
                                result
                            }
                        }
                    } else {
                        result
                    }
                }
                is ConfError -> {
                    saveError(runtime, result.error as AppError)
                    result
                }
            }
        } catch (issue: Exception) {
            // The mapped exception is stored as the underlying error, so `saveError` can walk down
            // to it and use its exception message.
            val underlying = mapThrowable(resources, issue)
            val reported =
                AppError(
                    resources,
                    11,
                    hashMapOf(
                        "title_key" to "Impossible de mettre \u00e0 jour la configuration",
                        "message_key" to "La configuration est invalide.",
                        "lmd_error_message_ommits_readable_identifier" to false,
                        "lmd_error_underlying_error_key" to underlying,
                    ),
                    5,
                )
            saveError(runtime, reported)
            return ConfError(reported)
        }
    }

    /**
     * Stamps the time with a false success flag, so `isRefreshDue` switches to the failure
     * interval until the next success.
     */
    fun saveError(runtime: Environment, error: AppError) {
        store.put(lastUpdateKey, System.currentTimeMillis())
        store.put(lastSuccessKey, false)
        val description = PageUtils.describe(error)
        var rootCause = error
        // Follows the `lmd_error_underlying_error_key` chain to the deepest `AppError`, which is
        // the one whose exception message or display text is reported.
        while (true) {
            val next = rootCause.userInfo()["lmd_error_underlying_error_key"] as? AppError ?: break
            rootCause = next
        }
        val throwableMsg = (rootCause.userInfo()["lmd_error_exception_key"] as? Throwable)?.message
        // The bracketed description comes from the top-level error and the message from the root.
        // For example, a root exception message "timeout" gives "[desc] - timeout"; a blank
        // message falls back to the root's `displayMessage()`.
        val suffix = if (throwableMsg.isNullOrBlank()) rootCause.displayMessage() else "[$description] - $throwableMsg"
        // The first matching substring wins, in this order: "integration" gives "INT", "preprod"
        // matches none before "prod" and gives "PROD", and "qa1" falls back to "QA1". A blank code
        // leaves the text starting with " - ".
        val shortRuntime = runtime.code.let { raw ->
            when {
                raw.isBlank() -> ""
                raw.contains("stg", ignoreCase = true) -> "STG"
                raw.contains("int", ignoreCase = true) -> "INT"
                raw.contains("tst", ignoreCase = true) -> "TST"
                raw.contains("loc", ignoreCase = true) -> "LOC"
                raw.contains("dev", ignoreCase = true) -> "DEV"
                raw.contains("prd", ignoreCase = true) -> "PRD"
                raw.contains("prod", ignoreCase = true) -> "PROD"
                else -> raw.take(3).uppercase()
            }
        }
        store.put(lastErrorKey, "$shortRuntime - $suffix")
    }

    /**
     * With nothing stored, the defaults are last update 0 and success true, so the first check
     * compares the current time against the success interval alone and is due.
     */
    fun isRefreshDue(configuration: ConfManager<Configuration>): Boolean {
        val lastUpdate = store.get(lastUpdateKey, 0L, Long::class) as Long? ?: 0L
        val lastSuccess = store.get(lastSuccessKey, true, Boolean::class) as Boolean? ?: true
        // Refresh interval in seconds, chosen by the outcome of the last fetch
        val intervalSeconds =
            if (lastSuccess) {
                (configuration.currentConfiguration as Configuration).metadata?.successInterval ?: 3600.0
            } else {
                (configuration.currentConfiguration as Configuration).metadata?.failureInterval ?: 21600.0
            }
        Log2.debug()
        // Due only when strictly past the interval after the last update. For example, after a
        // success with no metadata interval, the wait is 3600 seconds converted by
        // `secondsToMillis`.
        return System.currentTimeMillis() > AnalyticsEventBase.secondsToMillis(intervalSeconds) + lastUpdate
    }
}
