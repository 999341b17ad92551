package unnamed

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.torralio.capping.CappingManagerImpl

/**
 * The capping session of the reading screens over the capping engine: a resumed capped screen
 * (re)starts the engine's hello/ping rounds (the engine itself stops when the app goes to the
 * background). When the engine is refused (another device reads on the account), the lock is
 * displayed: the screen's [callback] gets it, on the main thread. The lock's page (CappingView) may
 * close it to read here: the lock goes, and the timer runs the engine again.
 */
class DefaultCappingManager(private val engine: com.torralio.capping.CappingManager) : CappingManager {

    override var callback: CappingLockListener? = null

    var resumed = false
        private set

    val handler = Handler(Looper.getMainLooper())

    /**
     * Whether the lock may close by itself (the page's "toggleAutoclose").
     */
    var autoCloseEnabled = true

    var state: CappingState? = null
        private set

    /**
     * The lock's kind; none is set, so the reader may close it.
     */
    var cappingType: CappingType? = null

    /**
     * The timer's end: the engine runs again (a new hello from this device).
     */
    val timerRunnable = Runnable { engine.start() }

    init {
        (engine as? CappingManagerImpl)?.onRefused = {
            handler.post { updateState(CappingState.Displayed) }
        }
    }

    override fun startSession() {
        resumed = true
        engine.start()
    }

    override fun stopSession() {
        resumed = false
    }

    /**
     * A displayed lock goes to the screen; a closed one is taken away from it.
     */
    fun updateState(state: CappingState) {
        this.state = state
        val lock = if (state is CappingState.Displayed) {
            CappingLock.Locked(JsonObject().apply { addProperty("reason", "concurrent_reading") })
        } else {
            CappingLock.Unlocked
        }
        callback?.let { if (resumed && lock is CappingLock.Locked) it.onCappingLockResume(lock) else it.onCappingLockPause(lock) }
    }

    fun startTimer(delayMillis: Long) {
        handler.postDelayed(timerRunnable, delayMillis)
    }

    fun stopTimer() {
        handler.removeCallbacks(timerRunnable)
    }

    fun log(message: String) = Logger.debug("[Capping] $message")
}
