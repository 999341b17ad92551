/*
 * Calls the suspend callback with the scope and the page's offset wrapped as ElapsedTime.
 */
package unnamed

internal suspend fun suspendInvoke(
    invoke: suspend (CacheScope, ElapsedTime) -> Unit,
    scope: CacheScope,
    page: PageEntry,
) {
    invoke.invoke(scope, ElapsedTime(page.offset))
}
