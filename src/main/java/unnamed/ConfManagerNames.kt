package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn

/*
 * What the configuration manager (com.torralio.android.configuration.ConfManager) names: its
 * configuration is any model class, its repository and data source the configuration download
 * (fr.torralio.configuration.ConfigurationRepository), and its coroutines those of kotlinx.
 */

typealias AbstractConfiguration = Any

typealias ConfDataUseCase<T> = fr.torralio.configuration.ConfigurationRepository<T>

/** The error posted when no configuration could be loaded: there is nothing more to tell. */
fun ConfError(): ConfError = ConfError(NoConfiguration)

private object NoConfiguration : ErrorDetails {
    override val code: Int = 0

    override fun userInfo(): Map<String, Any?> = emptyMap()
}

/** The main thread's dispatcher. */
object UiDispatcher {
    @JvmField val dispatcher: CoroutineContext = Dispatchers.Main
}

object JobFactory {
    /** A new job with no parent. */
    @JvmStatic
    fun create(): Job = Job()
}

/** Starts [block] in this scope, in [context]. */
fun CoroutineScope.launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    launchIn(context, block = block)
