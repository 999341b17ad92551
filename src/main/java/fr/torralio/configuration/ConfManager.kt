package fr.torralio.configuration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import android.util.Log
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torralio.morning.refonte.configuration.model.Configuration
import unnamed.ConfigUpdater
import unnamed.RemoteConfigClient

class ConfManager<T : Any> @Inject constructor(
    private val confRepository: ConfigurationRepository<T>,
    private val defaultConf: T)
    : LifecycleOwner, LifecycleObserver {

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private val coroutineContext = Dispatchers.IO

    /**
     * Called with the previous and the new configuration on every change. Callers add and remove
     * their own listeners.
     */
    @JvmField
    val listeners = mutableListOf<(T, T) -> Unit>()
    /**
     * Fires on every assignment, even with an equal value. Iterating over a copy lets an observer
     * add or remove observers during dispatch.
     */
    private val confDelegate = Delegates.observable(defaultConf) { _, old: T, new: T ->
        Log.i(TAG, "Conf change, will dispatch change to observers")
        listeners.toMutableList().forEach { observer ->
            observer(old, new)
        }

    }

    val confLiveData: MutableLiveData<ConfError> = MutableLiveData()
    private var confObservable: T by confDelegate
    private var currentConf: T? = null
    private var isDirty = false

    /**
     * The configuration last loaded; ConfigUpdater replaces it from the background, and
     * onForeground makes it the current one on the main thread.
     */
    @Volatile
    var loadedConfiguration: T? = null

    /** A remote configuration client, when one is set (none in this app). */
    var remoteClient: RemoteConfigClient? = null

    fun isRemoteEnabled(): Boolean = remoteClient != null

    /** Decides and runs the refresh on a return to the foreground (set with the graph). */
    var updater: ConfigUpdater? = null

    init {

        // Setting value directly needs the main thread, so the manager must be built there.
        when(val conf = loadConf()) {
            null -> confLiveData.value = ConfError()
            else -> setConf(conf)
        }

        lifecycle.addObserver(this)
    }

    fun getConf(): T {
        // A failed load posts an error and returns defaultConf without caching it, so the next
        // call tries to load again. A successful load is cached and clears the error.
        val conf: T = currentConf ?: loadConf()
            ?.apply {
                    setConf(this)
                    confLiveData.postValue(null)
                } ?: run {
                    confLiveData.postValue(ConfError())
                    defaultConf
                }

        return conf
    }

    /** The current configuration, as getConf gives it. */
    fun current(): T = getConf()

    fun loadConf(): T? {

        return when (val result = confRepository.fetchConf(withFallback = false)) {
            is ConfResult.Success -> result.value
            is ConfResult.Failure -> {
                Log.e(TAG, "Initial conf can't be loaded. App is broken", result.cause)
                null
            }
        }
    }

    fun setConf(conf: T?) {
        // A null conf leaves observers untouched but still clears the cached value. The value is
        // stored first, so an observer that reads the current configuration gets this one.
        currentConf = conf
        loadedConfiguration = conf
        conf?.let { confObservable = conf }
    }

    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onForeground() {
        // On a return to the foreground ConfigUpdater checks the server once the metadata's
        // interval has passed since the last refresh (success_interval after a success,
        // failure_interval after a failure) or the configuration URL changed; a configuration it
        // loaded replaces the current one on the main thread. Only one refresh runs at a time.
        val updater = updater ?: return
        if (isDirty) return
        isDirty = true
        scope.launch {
            withContext(coroutineContext) {
                updater.action(this@ConfManager as ConfManager<Configuration>, updater.configSource.environment(), false)
            }
            val loaded = loadedConfiguration
            if (loaded != null && loaded !== currentConf) {
                setConf(loaded)
                confLiveData.value = null
            }
            isDirty = false
        }
    }

    private companion object {
        const val TAG = "ConfManager"
    }
}
