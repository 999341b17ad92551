package unnamed

import kotlin.Unit

// Consumes the first press, reports its position, then consumes the matching release if any
fun timedCallbackOnce(callback: (g17) -> Unit): suspend bt9.() -> Unit = {
    val down = ku4.h(this)
    down.a()
    val position = down.c
    callback(g17(position))
    ku4Release(this)
}

private suspend fun ku4Release(scope: bt9) {
    // The safe call skips the rest when no release is returned.
    cw9.h(scope, vk7.Main)?.a()
}

// Reports the result of every pointer event seen in the initial pass, forever
fun timedCallbackLoop(callback: (Boolean) -> Unit): suspend bt9.() -> Unit = {
    while (true) {
        // The loop never exits on its own. It ends only when the coroutine is cancelled or a call
        // throws.
        callback(!px0.f0(a(vk7.Initial)))
    }
}
