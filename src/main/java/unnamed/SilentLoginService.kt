package unnamed

import android.os.Handler
import android.os.Looper
import com.torralio.android.account.AccountController
import com.torralio.android.account.synchronization.SynchronizationController

/**
 * Refreshes the signed-in user's data from the account server: its [syncExecutor] runs the
 * account controller's synchronization and tells the request's callback, on the main thread,
 * when the user's data has come back (onSuccess) or when no synchronization can run (onFailure:
 * no account is signed in).
 */
class SilentLoginService(accountController: AccountController) {

    val syncExecutor = SyncExecutor(accountController)

    class SyncExecutor(private val accountController: AccountController) {

        private val mainHandler = Handler(Looper.getMainLooper())

        /** [force] also renews the expired session cookies. */
        fun execute(request: SyncRequest, force: Boolean) {
            val sync = accountController.sync()
            val listener = object : SynchronizationController.UserInfoAvailable {
                override fun onUserInfoAvailable() {
                    // Told on the synchronization's thread, once.
                    mainHandler.post {
                        sync.removeUserInfoAvailable(this)
                        request.callback.onSuccess()
                    }
                }
            }
            sync.addUserInfoAvailable(listener)
            try {
                if (force) sync.requestSyncWithCookiesUpdate() else sync.requestSync()
            } catch (e: IllegalStateException) {
                // No account in the account helper: nothing to synchronize.
                sync.removeUserInfoAvailable(listener)
                mainHandler.post { request.callback.onFailure() }
            }
        }
    }
}

/** One synchronization asked for, with the [callback] told of its outcome. */
class SyncRequest(val callback: SilentLoginSync.Callback)

interface SilentLoginSync {

    interface Callback {
        fun onSuccess()

        fun onFailure()
    }
}
