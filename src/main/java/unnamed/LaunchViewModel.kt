package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State of the loading screen, kept by MainActivity's ViewModelStore. refreshEdition loads what
 * is not loaded yet: the configuration (lastEndpointChecked), then the edition feed
 * (lastEnvironmentChecked). success fires when both are loaded, showError when one fails; a retry
 * starts again at the step that failed.
 */
class LaunchViewModel(private val interactor: LaunchScreenInteractor) : ViewModel() {

    private val mutableSuccess = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = mutableSuccess

    private val mutableShowError = MutableLiveData<Boolean>()
    val showError: LiveData<Boolean> = mutableShowError

    var lastEndpointChecked = false

    var lastEnvironmentChecked = false

    private var job: Job? = null

    fun refreshEdition() {
        if (job?.isActive == true) return
        job = viewModelScope.launch {
            if (!lastEndpointChecked) {
                if (!interactor.loadConfiguration()) {
                    mutableShowError.value = true
                    return@launch
                }
                lastEndpointChecked = true
            }
            if (!lastEnvironmentChecked) {
                if (interactor.loadEditions() == null) {
                    mutableShowError.value = true
                    return@launch
                }
                lastEnvironmentChecked = true
            }
            mutableShowError.value = false
            mutableSuccess.value = true
        }
    }
}
