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
        // A null conf leaves observers untouched but still clears the cached value.
        conf?.let { confObservable = conf }
        currentConf = conf
    }

    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    @Suppress("DEPRECATION")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onForeground() {
        // On each return to the foreground the configuration is downloaded again on the
        // background dispatcher; a new one replaces the current one on the main thread. Only one
        // refresh runs at a time.
        if (isDirty) return
        isDirty = true
        scope.launch {
            val result = withContext(coroutineContext) {
                confRepository.fetchConf(withFallback = false)
            }
            if (result is ConfResult.Success && result.value != currentConf) {
                setConf(result.value)
                confLiveData.value = null
            }
            isDirty = false
        }
    }

    private companion object {
        const val TAG = "ConfManager"
    }
}
