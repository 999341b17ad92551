package fr.torralio.configuration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.torralio.morning.refonte.configuration.model.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ConfigUpdater
import unnamed.RemoteConfigClient

/**
 * The configuration manager (com.torralio.android.configuration.ConfManager) under the name the
 * app's code gives it; its data comes from [repository]. It adds the configuration refresh: on a
 * return to the foreground [updater] checks the server once the metadata's interval has passed
 * since the last refresh (success_interval after a success, failure_interval after a failure) or
 * the configuration URL changed; a configuration it loaded replaces the current one on the main
 * thread. Only one refresh runs at a time.
 */
class ConfManager<T : Any>(
    repository: ConfigurationRepository<T>,
    private val defaultConf: T,
) : com.torralio.android.configuration.ConfManager<T>(repository, repository, defaultConf) {

    /** Decides and runs the refresh on a return to the foreground (set with the graph). */
    var updater: ConfigUpdater? = null

    /** The configuration ConfigUpdater last loaded; until it loads one, the current one. */
    @Volatile
    var loadedConfiguration: T? = null
        get() = field ?: getConf()

    /** A remote configuration client, when one is set (none in this app). */
    var remoteClient: RemoteConfigClient? = null

    fun isRemoteEnabled(): Boolean = remoteClient != null

    /** The configuration in force: the default one while none could be loaded. */
    override fun getConf(): T = super.getConf() ?: defaultConf

    fun current(): T = getConf()

    val currentConfiguration: T
        get() = current()

    private var refreshing = false

    private val refreshScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun refresh() {
        // The base class registers this observer while it is built: a resume dispatched then
        // finds no updater yet.
        val updater = updater ?: return
        if (refreshing) return
        refreshing = true
        refreshScope.launch {
            withContext(Dispatchers.IO) {
                updater.action(this@ConfManager as ConfManager<Configuration>, updater.configSource.environment(), false)
            }
            val loaded = loadedConfiguration
            if (loaded != null && loaded !== getConf()) {
                setConf(loaded)
            }
            refreshing = false
        }
    }
}
