package unnamed

import android.content.Context
import android.content.Intent
import com.torralio.android.account.AccountController
import com.torralio.android.account.ApplicationAuthenticable
import com.torralio.android.account.GenericError

/**
 * Handles the result of a Google sign-in for the account screens: a result without a Google account
 * (cancelled, or no account signed in) is reported to the attached screen as an error.
 */
class GoogleSignInPresenter(
        private val accountController: AccountController,
        private val applicationAuthenticable: ApplicationAuthenticable,
        private val context: Context
) {

    private var view: ErrorListener? = null

    private val googleSignInHelper = GoogleSignInHelper()

    fun attachView(view: ErrorListener) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun handleResult(data: Intent) {
        if (googleSignInHelper.idToken(data) == null) {
            view?.onError(GenericError())
        }
    }
}
