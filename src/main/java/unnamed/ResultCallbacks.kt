package unnamed

/**
 * What the logoff confirmation tells the preferences list: the account was signed out, or the logoff did not happen.
 */
interface ResultCallbacks {

    fun onDismissed()

    fun onLoggedOut()
}
