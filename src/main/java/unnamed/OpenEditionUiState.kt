package unnamed

import com.torralio.morning.refonte.edition.model.Edition

/** State of the opening (download and extraction) of an edition from the kiosk. */
sealed class OpenEditionUiState {
    class NavigateToEdition(@JvmField val edition: Edition) : OpenEditionUiState()

    object ErrorOpeningEdition : OpenEditionUiState()

    object Loading : OpenEditionUiState()
}
