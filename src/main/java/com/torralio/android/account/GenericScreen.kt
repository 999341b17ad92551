package com.torralio.android.account

/**
 * An account screen as its presenter sees it: the application's account URLs and the outcome of a request.
 */
interface GenericScreen {

    val applicationAuthenticable: ApplicationAuthenticable?

    fun onSuccess()

    fun onError(error: GenericError?)
}
