package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torralio.morning.refonte.edition.model.Edition
import fr.torralio.configuration.ConfManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The kiosk's state: the list of editions ([editions]) and the opening of the edition the reader
 * picked ([openEditionUiState]), which is downloaded and extracted first when it is not on disk.
 */
class KioskViewModel(
    @JvmField val editionLoader: EditionDownloader,
    @JvmField val editionRepository: EditionRepository,
    @JvmField val fileManager: EditionFileManager,
    @JvmField val confManager: ConfManager<*>,
) : ViewModel() {

    private val mutableEditions = MutableLiveData<RefreshEditionsUiState>()
    val editions: LiveData<RefreshEditionsUiState> = mutableEditions

    /** Holds a state like a state flow: a value equal to the current one is not passed on again. */
    @JvmField
    val openEditionUiState: MutableLiveData<OpenEditionUiState> = object : MutableLiveData<OpenEditionUiState>(OpenEditionUiState.Loading) {
        override fun setValue(value: OpenEditionUiState) {
            if (value != this.value) super.setValue(value)
        }
    }
    val errorEvents: LiveData<OpenEditionUiState> = openEditionUiState

    /** The edition the reader picked last. */
    @JvmField
    val selectedEdition = MutableStateFlow<Edition?>(null)

    private var refreshJob: Job? = null

    init {
        val known = editionRepository.editions
        if (known.isEmpty()) refresh() else mutableEditions.value = RefreshEditionsUiState.Success(known)
    }

    /** Reads the edition feed again. */
    fun refresh() {
        if (refreshJob?.isActive == true) return
        mutableEditions.value = RefreshEditionsUiState.Loading
        refreshJob = viewModelScope.launch {
            val loaded = editionRepository.refresh()
            mutableEditions.value = when {
                loaded == null -> RefreshEditionsUiState.ErrorFetchingEditions
                loaded.isEmpty() -> RefreshEditionsUiState.EmptyEditionList
                else -> RefreshEditionsUiState.Success(loaded)
            }
        }
    }
}
