/*
 * Sets the shared flag false, waits 800 milliseconds, then sets it true again.
 */
package unnamed

import androidx.compose.runtime.MutableState as SnapshotState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

class ResetFlagSuspendLambda(
    private val state: SnapshotState<Boolean>
) {
    suspend fun run() {
        state.value = false
        delay(800.milliseconds)
        state.value = true
    }
}
