package unnamed

/**
 * The capping session of the reading screens over the capping engine: a resumed capped screen
 * (re)starts the engine's hello/ping rounds; the engine itself stops when the app goes to the
 * background.
 */
class CappingSession(private val engine: com.torralio.capping.CappingManager) : CappingManager {

    override var callback: CappingLockListener? = null

    var resumed = false
        private set

    override fun startSession() {
        resumed = true
        engine.start()
    }

    override fun stopSession() {
        resumed = false
    }
}
