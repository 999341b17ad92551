package unnamed

import fr.torralio.user.favorite.Favorite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Applies [favorite] to the favorites of [store] right away, then runs the request and
 * restores the previous favorites when it does not succeed.
 */
class FavoriteUpdateTask(
    val store: FavoritesStore,
    val favorite: Favorite
) : suspend (CoroutineScope) -> ApiResult {

    override suspend fun invoke(scope: CoroutineScope): ApiResult {
        // The whole apply-request-rollback runs under store.mutex, so no concurrent task can
        // capture another's optimistic favorites as previous.
        return store.mutex.withLock {
            val previous = store.favorites.value
            store.updateFavorites(FavoritesStore.applyFavorite(previous, favorite))
            // The request runs on the IO dispatcher while the lock is still held.
            val result = withContext(Dispatchers.IO, FavoriteRequest(store, favorite, null, 1))
            // Any result other than ApiSuccess restores previous; onFavoritesSaved runs only on
            // success.
            if (result !is ApiSuccess) {
                store.updateFavorites(previous)
            } else {
                store.onFavoritesSaved()
            }
            result
        }
    }
}
