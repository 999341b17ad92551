/*
 * One of four exclusive states; only Success carries data, its edition list, while the other three
 * are stateless singletons.
 */
package unnamed

import com.torralio.morning.refonte.edition.model.Edition

/** State of the kiosk's list of editions. */
sealed class RefreshEditionsUiState {
    class Success(@JvmField val editions: List<Edition>) : RefreshEditionsUiState()

    object EmptyEditionList : RefreshEditionsUiState()

    object ErrorFetchingEditions : RefreshEditionsUiState()

    object Loading : RefreshEditionsUiState()
}
