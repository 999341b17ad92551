package unnamed

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.torralio.capping.CappingManagerImpl

/**
 * The capping session of the reading screens over the capping engine: a resumed capped screen
 * (re)starts the engine's hello/ping rounds (the engine itself stops when the app goes to the
 * background). When the engine is refused (another device reads on the account), the screen's
 * [callback] gets the lock, on the main thread.
 */
class CappingSession(private val engine: com.torralio.capping.CappingManager) : CappingManager {

    override var callback: CappingLockListener? = null

    var resumed = false
        private set

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        (engine as? CappingManagerImpl)?.onRefused = {
            mainHandler.post {
                val lock = CappingLock.Locked(JsonObject().apply { addProperty("reason", "concurrent_reading") })
                callback?.let { if (resumed) it.onCappingLockResume(lock) else it.onCappingLockPause(lock) }
            }
        }
    }

    override fun startSession() {
        resumed = true
        engine.start()
    }

    override fun stopSession() {
        resumed = false
    }
}
