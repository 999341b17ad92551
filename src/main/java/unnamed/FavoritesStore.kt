package unnamed

import fr.torralio.user.favorite.Favorite
import fr.torralio.user.favorite.FavoriteResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Keeps the favorites set in a state flow and notifies listeners on every replacement. The initial
 * set is read from config.file during construction.
 */
class FavoritesStore(
    val config: FavoritesConfig,
    val localStore: LocalFavoritesStore,
    userInfoService: UserInfoService
) : FavoritesRepository {

    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    val mutex = Mutex()
    val favoritesState = MutableStateFlow(emptySet<Favorite>())
    val favoritesListeners = ArrayList<(List<Favorite>) -> Unit>()

    init {
        val errorDomain = config.errorDomain
        // Any failure while reading or parsing the local file falls back to an empty list.
        val existingFavorites: List<Favorite> = try {
            val text = config.file.bufferedReader(Charsets.UTF_8).use { it.readText() }
            config.jsonParser.adapter(FavoriteResponse::class.java).fromJson(text)?.favorites ?: emptyList()
        } catch (e: Exception) {
            val underlyingError = errorDomain.toAppError(e)
            val loadingError = ErrorDetailsImpl(
                errorDomain,
                260,
                mapOf("lmd_error_underlying_error_key" to underlyingError)
            )
            loadingError.toException()
            Log2.broadcastInfo("Loading local favorites failed.")
            emptyList()
        }
        // Duplicates in the parsed list collapse here, so the state holds each equal favorite only
        // once.
        updateFavorites(existingFavorites.toSet())
    }

    override fun contains(favorite: Favorite): Boolean {
        // Two favorites match when id and type match, even if their other fields differ.
        return favoritesState.value.any { it.id == favorite.id && it.type == favorite.type }
    }

    fun updateFavorites(favorites: Set<Favorite>) {
        favoritesState.value = favorites
        // Iterating a copy lets a listener add or remove listeners during notification without a
        // ConcurrentModificationException.
        favoritesListeners.toList().forEach { listener -> listener(favorites.toList()) }
    }

    suspend fun saveFavorites() {
        // Saves whatever state holds when this runs. A failure is only logged and never rethrown.
        val result = withContext(Dispatchers.IO) { localStore.saveFavorites(favoritesState.value) }
        if (result is CompletionFailure) {
            (result.error as ErrorDetailsImpl).toException()
            Log2.broadcastInfo("Saving favorites failed.")
        }
    }

    /**
     * Called once the server took a change: the favorites as they stand are saved on the device.
     */
    suspend fun onFavoritesSaved() {
        saveFavorites()
    }

    /**
     * Adds [favorite] here at once and on the server; the previous favorites come back when the
     * server refuses.
     */
    suspend fun addFavorite(favorite: Favorite): ApiResult = FavoriteUpdateTask(this, favorite).invoke(scope)

    /**
     * Removes [favorite] here at once and on the server; the previous favorites come back when
     * the server refuses.
     */
    suspend fun removeFavorite(favorite: Favorite): ApiResult = mutex.withLock {
        val previous = favoritesState.value
        updateFavorites(withoutFavorite(previous, favorite))
        val result = withContext(Dispatchers.IO, FavoriteRequest(this, favorite, null, 2))
        if (result !is ApiSuccess) updateFavorites(previous) else onFavoritesSaved()
        result
    }

    companion object {
        /**
         * The favorites with [favorite] in place of any favorite of the same id and type.
         */
        @JvmStatic
        fun applyFavorite(favorites: Set<Favorite>, favorite: Favorite): LinkedHashSet<Favorite> {
            return withoutFavorite(favorites, favorite).apply { add(favorite) }
        }

        @JvmStatic
        fun withoutFavorite(favorites: Set<Favorite>, favorite: Favorite): LinkedHashSet<Favorite> {
            return favorites.filterNot { it.id == favorite.id && it.type == favorite.type }.toCollection(LinkedHashSet())
        }
    }
}
