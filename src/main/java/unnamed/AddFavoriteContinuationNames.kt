package unnamed

import fr.torralio.user.favorite.Favorite
import kotlinx.coroutines.flow.MutableStateFlow

/** The store's favorites state, under the name FavoriteUpdateTask reads it. */
internal val FavoritesStore.favorites: MutableStateFlow<Set<Favorite>>
    get() = favoritesState
