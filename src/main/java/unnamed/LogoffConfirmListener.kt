package unnamed

import android.content.DialogInterface
import com.torralio.android.account.listener.DisconnectionListener
import com.torralio.android.account.ui.PreferencesListFragment

/**
 * The "yes" of the preferences list's logoff dialog: removes the account from the device; the list resets once it
 * is gone (a failed removal leaves it as it was).
 */
class LogoffConfirmListener(fragment: PreferencesListFragment) : DialogInterface.OnClickListener {

    private val accountController = fragment.mAccountController

    private val resultListener: ResultCallbacks = PreferencesListFragment.ResultListener(fragment)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        accountController.authentication().removeAccount(object : DisconnectionListener {
            override fun onDisconnectionSucceeded() {
                resultListener.onLoggedOut()
            }

            override fun onDisconnectionFailed() {
                resultListener.onDismissed()
            }
        })
    }
}
