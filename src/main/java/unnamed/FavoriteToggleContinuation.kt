/*
 * Loads and toggles an article's favorite state. loadFavorites clears the state for an empty list,
 * leaves it alone after a successful operation, and otherwise reads the favorites from the file on
 * the IO dispatcher. toggleFavorite acts only in NATIVE mode. When the user is logged out it
 * starts the login flow instead; otherwise it adds or removes the favorite through the store's
 * scope and waits for the result. On success it updates the article, dispatches an analytics event
 * and refreshes. On failure it shows an error.
 */
package unnamed

import fr.torralio.editorial.features.article.services.api.model.AlternateEditions
import fr.torralio.editorial.features.article.services.api.model.EditorialContent
import fr.torralio.foundation.analytics.source.AnalyticsSource
import androidx.compose.runtime.MutableState
import fr.torralio.user.favorite.Favorite
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoriteToggleContinuation {

    suspend fun loadFavorites(
        favorites: List<Favorite>,
        successfulOperation: Boolean,
        favoritesState: MutableState<Map<Any?, Any?>>,
        file: File
    ) {
        // An empty list always clears the state, even when the operation succeeded.
        if (favorites.isEmpty()) {
            favoritesState.value = emptyMap()
            return
        }

        if (successfulOperation) {
            return
        }

        favoritesState.value = withContext(Dispatchers.IO) { readFavorites(favorites, file) }
    }

    suspend fun toggleFavorite(
        favoriteMode: FavoriteMode,
        presenter: EditorialContentViewModel,
        isFavorite: Boolean,
        userInfo: Map<String, Any?>,
        source: AnalyticsSource
    ) {
        val result: ApiResult = when (favoriteMode) {
            FavoriteMode.NATIVE -> {
                // Without editorial content the method returns before any login check, store call,
                // event or error.
                val favorite: Favorite = presenter.editorialContent?.toFavorite() ?: return
                val isLoggedIn = (presenter.userInfoService as UserInfoServiceImpl).account.isLoggedIn()
                if (!isLoggedIn) {
                    // Login is launched on the presenter's scope, and the toggle ends here without
                    // calling the store.
                    CoroutineScopes.of(presenter).launch { presenter.loadLoginFirst(source, userInfo) }
                    return
                }

                val favoritesRepository = presenter.favoritesRepository
                if (isFavorite) {
                    val store = favoritesRepository as FavoritesStore
                    // Awaiting keeps this coroutine suspended until the store returns the
                    // ApiResult that the branches below read.
                    store.scope.async(Dispatchers.Default) { store.addFavorite(favorite) }.await()
                } else {
                    val store = favoritesRepository as FavoritesStore
                    store.scope.async(Dispatchers.Default) { store.removeFavorite(favorite) }.await()
                }
            }

            FavoriteMode.WEBVIEW -> return
        }

        // Only an AddSuccess result takes the success path; every other result is handled as an
        // error.
        if (result is AddSuccess) {
            if (favoriteMode == FavoriteMode.NATIVE) {
                val moduleState = presenter.viewState.value
                val articleModuleState = moduleState as? ArticleState
                val contributionInfo = articleModuleState?.contributionInfo

                val editorialContent: EditorialContent? = presenter.editorialContent
                val alternateEditions: AlternateEditions? = editorialContent?.alternateEditions

                val index = presenter.audioPlayerService.player.state
                presenter.updateArticle(index, contributionInfo, isFavorite, alternateEditions, null)
            }

            val eventDispatcher = presenter.analyticsTracker
            if (isFavorite) {
                eventDispatcher.dispatch(FavoriteEvent(1, userInfo), source)
            } else {
                eventDispatcher.dispatch(FavoriteEvent(2, userInfo), source)
            }

            CoroutineScopes.of(presenter).launch { presenter.refreshFavorite(favoriteMode, isFavorite) }
        } else {
            // The result's own error is used when there is one. Otherwise a fallback is built with
            // code 263 when adding or 264 when removing, along with a French title.
            val error: ErrorDetailsImpl = result.errorOrNull() as ErrorDetailsImpl?
                ?: if (isFavorite) {
                    ErrorDetailsImpl(
                        presenter.errorDomain,
                        263,
                        mapOf(
                            "title_key" to "Impossible d’ajouter l’article dans vos sélections.",
                            "lmd_error_underlying_error_key" to null
                        )
                    )
                } else {
                    ErrorDetailsImpl(
                        presenter.errorDomain,
                        264,
                        mapOf(
                            "title_key" to "Impossible de retirer l’article de vos sélections.",
                            "lmd_error_underlying_error_key" to null
                        )
                    )
                }
            // The error is shown on a new coroutine, so toggleFavorite returns without waiting for
            // it.
            CoroutineScopes.of(presenter).launch { presenter.showError(error) }
        }
    }
}
