package unnamed

import fr.torralio.user.favorite.Favorite

/**
 * The user's favorites as the screens read them.
 */
interface FavoritesRepository {
    fun contains(favorite: Favorite): Boolean
}
