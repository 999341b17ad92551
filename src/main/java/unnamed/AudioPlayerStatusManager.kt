package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Holds the last playing state the player sent, for the screens that show it.
 */
class AudioPlayerStatusManager {

    private val lastEvent = MutableLiveData<PlayerEvent?>()

    val status: LiveData<PlayerEvent?>
        get() = lastEvent

    fun send(event: PlayerEvent) {
        lastEvent.postValue(event)
    }
}
