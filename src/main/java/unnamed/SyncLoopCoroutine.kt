/*
 * Drives a drag-style pointer gesture inside CoroutineScopeHolder. syncLoop loads a starting entry
 * and uses awaitSlop to wait until movement passes the slop, with onSlop storing the offset at
 * that point in positionRef. It then reports the start through block and callback, and follows the
 * pointer with awaitMove, passing each movement delta to callback. Both helpers track one pointer
 * id in a LongValue and switch to another pressed pointer when the tracked one lifts. The gesture
 * ends with set for a lifted entry, or with complete otherwise.
 */
package unnamed

internal suspend fun CoroutineScopeHolder.syncLoop(
    rendered: () -> Boolean,
    positionRef: LongValue,
    userScreen: Indication,
    block: (PageEntry, PageEntry, ElapsedTime) -> Unit,
    callback: (PageEntry, ElapsedTime) -> Unit,
    complete: () -> Unit,
    set: (PageEntry) -> Unit,
) {
    var currentPage: PageEntry? = Loader.load(this, false, DispatchMode.Initial)
    val isRendered = rendered()
    // currentPage keeps the released entry, so when load returned one, the slop waits below are
    // skipped and the drag starts from it directly.
    if (!isRendered) currentPage?.release()

    val page = Loader.loadNext(this)
    // Reset so that block and callback see 0L unless onSlop stores a crossing offset.
    positionRef.value = 0L

    if (isRendered) {
        // Exits once awaitSlop returns null or a released entry.
        do {
            currentPage = awaitSlop(page.id, page.type, userScreen, 0L) { entry, offset ->
                entry.release()
                positionRef.value = offset
            }
        } while (currentPage != null && !currentPage.isReleased())
    }

    // Retry while nothing crossed the slop and pointers are still pressed
    while (currentPage == null && pointerState.currentEvent.changes.any { it.pressed }) {
        // Skip events that were consumed elsewhere while pointers stay pressed
        var event = awaitEvent(DispatchMode.Final)
        while (event.changes.any { it.isReleased() } && event.changes.any { it.pressed }) {
            event = awaitEvent(DispatchMode.Final)
        }
        if (event.changes.any { it.pressed }) {
            val last = ListHelpers.elementOrNull(event.changes)
            // Restarts the slop wait from the last change's offset relative to page.offset, using
            // 0L when elementOrNull gives null.
            val delta = ElapsedTime.subtract(last?.offset ?: 0L, page.offset)
            currentPage = awaitSlop(page.id, page.type, userScreen, delta) { entry, offset ->
                entry.release()
                positionRef.value = offset
            }
        }
    }

    if (currentPage != null) {
        block(page, currentPage, ElapsedTime(positionRef.value))
        callback(currentPage, ElapsedTime(positionRef.value))
        // pageId follows the entry that awaitMove last returned, so a handover to another pointer
        // carries through.
        var pageId = currentPage.id
        var target: PageEntry? = null
        // If the pointer is already up, the move loop is skipped, target stays null and complete
        // runs.
        if (!GestureChecks.isUp(pointerState.currentEvent, pageId)) {
            while (true) {
                // A null result means the pointer vanished or its change was released, which also
                // ends with complete.
                val entry = awaitMove(pageId) ?: break
                if (PointerChanges.isLifted(entry)) {
                    target = entry
                    break
                }
                callback(entry, ElapsedTime(PointerChanges.delta(entry, false)))
                entry.release()
                pageId = entry.id
            }
        }

        // Only a lift reaches set; every other exit ends in complete.
        if (target == null) complete()
        else set(target)
    }
}

// Follows the pointer until the slop is crossed; returns the released entry, or null when cancelled
private suspend fun CoroutineScopeHolder.awaitSlop(
    pageId: Long,
    type: Int,
    userScreen: Indication,
    initialOffset: Long,
    onSlop: (PageEntry, Long) -> Unit,
): PageEntry? {
    // Returns null at once if the tracked pointer is already up.
    if (GestureChecks.isUp(pointerState.currentEvent, pageId)) return null
    val slop = GestureChecks.slop(viewConfig(), type)
    val loadState = LongValue()
    loadState.value = pageId
    val innerScope = Scroller(userScreen, initialOffset, 10)
    while (true) {
        val event = awaitEvent(DispatchMode.Main)
        // A missing tracked change, or one already released, cancels the wait.
        val entry = event.changes.firstOrNull { PointerIds.same(it.id, loadState.value) } ?: return null
        if (entry.isReleased()) return null
        if (PointerChanges.isLifted(entry)) {
            // Switch to another pressed pointer, if any
            val next = event.changes.firstOrNull { it.pressed } ?: return null
            loadState.value = next.id
        } else {
            val offset = innerScope.advance(entry.offset, entry.previousOffset, slop)
            // sentinel value: slop not reached yet
            if ((offset and 0x7fffffff7fffffffL) == 9205357640488583168L) {
                // Waits one Final pass and cancels if the change was released during it.
                awaitEvent(DispatchMode.Final)
                if (entry.isReleased()) return null
            } else {
                onSlop(entry, offset)
                if (entry.isReleased()) return entry
                // The accumulator restarts at 0L, so an entry left unreleased by onSlop must cross
                // the slop again.
                innerScope.accumulated = 0L
            }
        }
    }
}

// Waits for the next movement or lift of the pointer; returns null when it is gone or released
private suspend fun CoroutineScopeHolder.awaitMove(pageId: Long): PageEntry? {
    val loadState = LongValue()
    loadState.value = pageId
    while (true) {
        val event = awaitEvent(DispatchMode.Main)
        val entry = event.changes.firstOrNull { PointerIds.same(it.id, loadState.value) } ?: return null
        if (PointerChanges.isLifted(entry)) {
            val next = event.changes.firstOrNull { it.pressed }
            // The last pointer lifted, so it is returned unless its change was released.
            if (next == null) return if (entry.isReleased()) null else entry
            loadState.value = next.id
        } else if (ElapsedTime.length(PointerChanges.delta(entry, true)) != 0f) {
            return if (entry.isReleased()) null else entry
        }
    }
}
