package unnamed

import kotlinx.coroutines.launch

/**
 * At most one session is open at a time, and pendingJob holds it.
 */
class ReadingSessionTracker : ModifierNode(), ReadingListener {

    lateinit var dispatcher: CoroutineDispatcherHolder

    var pendingJob: SessionJob? = null

    /**
     * Stop and pause cannot suspend, so the session is closed with the non-suspending dispatch.
     */
    override fun onStop() {
        releaseSession()
    }

    override fun onPause() {
        releaseSession()
    }

    // Opens a session and emits it, unless one is already open.
    suspend fun ensureSession() {
        if (pendingJob == null) {
            val si = SessionJob()
            this.pendingJob = si
            dispatcher.dispatch(si)
        }
    }

    // Emits a stop for the open session, if any, and forgets it.
    suspend fun clearSession() {
        pendingJob?.let {
            val sc = SessionStopAction(it)
            dispatcher.dispatch(sc)
            this.pendingJob = null
        }
    }

    // Same as clearSession, but emits without suspending.
    fun releaseSession() {
        pendingJob?.let {
            val sc = SessionStopAction(it)
            dispatcher.dispatchNow(sc)
            this.pendingJob = null
        }
    }

    override fun onStateChanged(pageState: PageList, content: DispatchMode, isNewPage: Long) {

        // Only Main mode acts. Page index 4 opens a session, 5 closes it, and other indices are
        // ignored.
        if (content == DispatchMode.Main) {

            val pageIndex: Int = pageState.pageIndex

            if (pageIndex == 4) {
                scope().launch { ensureSession() }
            } else if (pageIndex == 5) {
                scope().launch { clearSession() }
            }
        }
    }
}
