package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope of work that belongs to the application rather than to a screen (it is never
 * cancelled; one failed task does not cancel the others).
 */
class AppScope private constructor() : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main) {

    companion object {
        @JvmField
        val instance = AppScope()
    }
}
