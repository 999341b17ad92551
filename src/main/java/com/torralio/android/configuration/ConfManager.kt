/*
 * Keeps the current configuration of type T, loading it from the repository without fallback and
 * falling back to defaultConf when loading fails. A successful load is cached in currentConf and
 * written to an observable delegate that calls every registered (old, new) observer, while
 * failures post a ConfError to confLiveData. The manager observes the process lifecycle and clears
 * its dirty flag on a background coroutine each time the app resumes.
 */
package com.torralio.android.configuration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import javax.inject.Inject
import kotlin.properties.Delegates
import unnamed.AbstractConfiguration
import unnamed.AppDispatchers
import unnamed.ConfDataUseCase
import unnamed.ConfError
import fr.torralio.configuration.ConfigurationRepository
import unnamed.CoroutineScopes
import unnamed.JobFactory
import unnamed.Logger
import unnamed.Result
import unnamed.UiDispatcher
import unnamed.launch

open class ConfManager<T : AbstractConfiguration> @Inject constructor(
    private val confRepository: ConfigurationRepository<T>,
    private val confDataUseCase: ConfDataUseCase<T>,
    private val defaultConf: T)
    : LifecycleOwner, LifecycleObserver {

    private val job = JobFactory.create()
    private val scope = CoroutineScopes.create(UiDispatcher.dispatcher)
    private val coroutineContext = AppDispatchers.background + job

    private val observers = mutableListOf<(T?, T?) -> Unit>()
    /**
     * Same list object as observers, seen with non-null types; the delegate is only ever assigned
     * defaultConf or a non-null loaded value.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField val listeners = observers as MutableList<(T, T) -> Unit>
    private val confDelegate = Delegates.observable<T?>(defaultConf) { _, old: T?, new: T? ->
        Logger.info("Conf change, will dispatch change to observers")
        // Iterates a copy so an observer may add or remove observers during dispatch; observable
        // delegates fire on every assignment, even when old equals new.
        observers.toMutableList().forEach { observer ->
            observer(old, new)
        }

    }

    private val confLiveData: MutableLiveData<ConfError> = MutableLiveData()
    private var confObservable: T? by confDelegate
    private var currentConf: T? = null
    private var isDirty = false

    init {

        when(val conf = loadConf()) {
            null -> confLiveData.value = ConfError()
            else -> setConf(conf)
        }

        lifecycle.addObserver(this)
    }

    open fun getConf(): T? {
        // A cached conf wins; otherwise a load success is cached and notified, and a failure posts
        // ConfError and yields defaultConf, so this never returns null.
        var conf: T? = currentConf ?: loadConf()
            ?.apply {
                    currentConf = this
                    confObservable = this
                    confLiveData.postValue(null)
                } ?: run {
                    confLiveData.postValue(ConfError())
                    defaultConf
                }

        return conf
    }

    val conf: T @JvmName("conf") get() = getConf() ?: defaultConf

    fun loadConf(): T? {

        return when (val result = confRepository.fetchConf(withFallback = false)) {
            is Result.Success -> result.value
            is Result.Failure -> {
                Logger.error("Initial conf can't be loaded. App is broken")
                null
            }
        }
    }

    fun setConf(conf: T?) {
        conf?.let { confObservable = conf }
        currentConf = conf
    }

    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onForeground() {
        scope.launch(coroutineContext) {
            isDirty = false
        }
    }

}
