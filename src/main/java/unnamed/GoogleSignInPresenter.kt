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
class GoogleSignInPresenter private constructor(
        private val accountController: AccountController,
        private val context: Context
) {

    /** The application as the registration screen hands it over. */
    constructor(accountController: AccountController, applicationAuthenticable: ApplicationAuthenticable, context: Context) :
            this(accountController, context)

    /** The application as the sign-in and subscription screens hand it over. */
    constructor(accountController: AccountController, componentProvider: ComponentProvider, context: Context) :
            this(accountController, context)

    private var view: ErrorListener? = null

    private val googleSignInHelper = GoogleSignInHelper()

    fun attachView(view: ErrorListener) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    /* attach, detach and handleSignInResult: the names the sign-in and subscription screens call them by. */

    fun attach(view: ErrorListener) = attachView(view)

    fun detach() = detachView()

    fun handleSignInResult(data: Intent) = handleResult(data)

    fun handleResult(data: Intent) {
        if (googleSignInHelper.idToken(data) == null) {
            view?.onError(GenericError())
        }
    }
}
