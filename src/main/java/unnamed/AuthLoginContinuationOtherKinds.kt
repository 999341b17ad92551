package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import fr.torralio.embeddedcontent.EmbeddedContentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * The kinds of the merged AuthLoginContinuation whose callers and targets are not in the build: a
 * clickable node's delayed press (Compose's own node) and the reload of another embedded content
 * manager. Kept here, out of the build, as they were.
 */
class AuthLoginContinuationOtherKinds private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val target: Any?,
    private val payload: Any?,
    private val owner: Any?,
) : suspend (CoroutineScope) -> Any? {

    constructor(
        manager: EmbeddedContentManager,
        flag: Boolean,
    ) : this(1, flag, null, null, manager)

    constructor(
        interactionSource: MutableInteractionSource,
        press: PressInteraction.Press,
        flag: Boolean,
        node: o0,
    ) : this(0, flag, interactionSource, press, node)

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> emitPressAfterDelay()
        else -> refreshEmbeddedContent(scope)
    }

    /**
     * The press is emitted only after the delay. If the coroutine is cancelled during the wait,
     * nothing is emitted and neither field of the node is set. flag picks whether G or C records
     * the press.
     */
    private suspend fun emitPressAfterDelay(): Any? {
        val press = payload as PressInteraction.Press
        delay(tf1.a)
        (target as MutableInteractionSource).emit(press)
        val node = owner as o0
        if (flag) {
            node.G = press
        } else {
            node.C = press
        }
        return Unit
    }

    private suspend fun refreshEmbeddedContent(scope: CoroutineScope): Any? {
        val manager = owner as EmbeddedContentManager
        // The Job is captured before the first suspension so the finally block can compare it with
        // manager.loadJob. A newer load that replaced this one keeps its own loading flag.
        val job = scope.coroutineContext[Job]
        // Set before the optional wait, so the loading state also covers the 2000 ms pause.
        manager.isLoading.value = true
        try {
            // Only a load with flag false waits 2000 ms first. Cancellation during the wait still
            // runs the finally block.
            if (!flag) {
                delay(2000L)
            }
            manager.load()
            g5a.a.u()
        } finally {
            // Only the job that is still the current one clears the loading flag.
            if (manager.loadJob == job) {
                manager.isLoading.value = false
            }
        }
        return Unit
    }
}
