package unnamed

import fr.torralio.user.favorite.Favorite
import kotlinx.coroutines.CoroutineScope

/**
 * Sends [favorite] to the favorites service of [store]: [kind] 1 adds it, any other kind removes
 * it. [onResult], when given, is told the result.
 */
class FavoriteRequest(
    val store: FavoritesStore,
    val favorite: Favorite,
    val onResult: ((ApiResult) -> Unit)?,
    val kind: Int
) : suspend (CoroutineScope) -> ApiResult {

    override suspend fun invoke(scope: CoroutineScope): ApiResult {
        val service = store.config.service
        val result = if (kind == 1) service.addFavorite(favorite) else service.removeFavorite(favorite)
        onResult?.invoke(result)
        return result
    }
}
