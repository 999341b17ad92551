package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the view models run on (AppComponent.dispatcher()). */
class DispatcherProvider {
    @JvmField
    val Main: CoroutineDispatcher = Dispatchers.Main

    @JvmField
    val Default: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val IO: CoroutineDispatcher = Dispatchers.IO
}
