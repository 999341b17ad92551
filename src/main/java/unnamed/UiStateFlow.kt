package unnamed

import androidx.lifecycle.MutableLiveData

/** One state stream of a screen's view model: set from the main thread, observed by its view. */
class UiStateFlow : MutableLiveData<Any?>() {

    /** Sets [value] from any thread. */
    fun post(value: Any?) = postValue(value)
}
