package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the view models run on (AppComponent.dispatcher()); the launch's
 * StartupChecker is given one on the graph's IO dispatcher.
 */
class DispatcherProvider @JvmOverloads constructor(
    @JvmField
    val IO: CoroutineDispatcher = Dispatchers.IO
) {
    @JvmField
    val Main: CoroutineDispatcher = Dispatchers.Main

    @JvmField
    val Default: CoroutineDispatcher = Dispatchers.Default
}
