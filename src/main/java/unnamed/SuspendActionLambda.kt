/*
 * Two suspend helpers that wait on the loader behind holder. runFirstAction fetches the entry
 * matching the first page entry and branches on a range check. runSecondAction launches a
 * collector, releases the first and final entries, and reports the final entry's time.
 */
package unnamed

/**
 * Nothing runs when fetchEntry returns null. Otherwise onEntry gets the entry and
 * floatHolder.value as read after the fetch, then exactly one of onTrue or onFalse runs.
 */
internal suspend fun runFirstAction(
    holder: CoroutineScopeHolder,
    onEntry: ComposeContentLambda2,
    onTrue: Action,
    onFalse: CancelAction
) {
    val first = Loader.awaitFirst(holder) as PageEntry

    val floatHolder = FloatHolder()
    val callback = MultiCaseLambda(20, floatHolder)
    (RangeUtils.fetchEntry(holder, first.id, first.kind, callback) as PageEntry?)?.let {
        onEntry(it, floatHolder.value)
        val dispatch = DispatchFunction(2, onEntry)
        val accepted = RangeUtils.check(holder, it.id, dispatch)
        if (accepted) {
            onTrue()
        } else {
            onFalse()
        }
    }
}

internal suspend fun runSecondAction(
    holder: CoroutineScopeHolder,
    scope: TaskScope,
    block: Function3<*, *, *, *>,
    onResult: Function1<ElapsedTime, Unit>,
    cacheScope: CacheScope
) {
    // Started undispatched, so the collector begins running before the first entry is awaited.
    // Later lambdas are chained after this job through launchAfter.
    val job = Coroutines.launch(
        scope, start = StartMode.UNDISPATCHED,
        block = SuspendCollectLambda(cacheScope, null, 0)
    )

    val first = Loader.awaitFirst(holder) as PageEntry

    first.release()
    // Identity check: the invoke step is skipped only when block is the loader's noAction
    // instance.
    if (block !== Loader.noAction) {
        Loader.launchAfter(
            scope, job,
            SuspendInvokeLambda(block, cacheScope, first, null, 0)
        )
    }
    // A null final entry launches the state lambda with 0 and skips onResult. Otherwise 1 is
    // passed and onResult receives the entry's time.
    val last = Loader.awaitFinal(holder, DispatchMode.Main) as PageEntry?
    if (last == null) {
        Loader.launchAfter(scope, job, SuspendStateLambda(cacheScope, null, 0))
    } else {
        last.release()
        Loader.launchAfter(scope, job, SuspendStateLambda(cacheScope, null, 1))
        onResult(ElapsedTime(last.time))
    }
}
