package unnamed

import com.torralio.android.account.AccountController
import com.torralio.android.account.authentication.AuthenticationController
import com.torralio.android.account.synchronization.SynchronizationController

/*
 * The names under which the preferences list reads the account controller's state: accountState
 * is its authentication (isLoggedIn: an account is signed in), accountUser the user data the last
 * synchronization stored.
 */

val AccountController.accountState: AuthenticationController
    get() = authentication()

fun AuthenticationController.isLoggedIn(): Boolean = isAuthenticated

val AccountController.accountUser: SynchronizationController
    get() = sync()

val SynchronizationController.accountEmail: String?
    get() = getMail()

val SynchronizationController.isSubscribedUser: Boolean
    get() = isSubscriber

val SynchronizationController.subscriptionOfferId: String?
    get() = getSelectionCode()
