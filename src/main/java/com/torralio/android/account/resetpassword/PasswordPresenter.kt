/*
 * Connects a GenericScreen to the controller's reset-password object. Calls from the screen start
 * a password change or a reset request, and the outcome comes back through the GenericResponse
 * callbacks and is passed on to the screen. attach must come first so that responses reach this
 * presenter, and detach undoes it and cancels any pending work.
 */
package com.torralio.android.account.resetpassword

import com.torralio.android.account.AccountController
import com.torralio.android.account.GenericError
import com.torralio.android.account.GenericScreen
import com.torralio.android.account.listener.GenericResponse

class PasswordPresenter(
        var accountController: AccountController
) : GenericResponse {

    var screen: GenericScreen? = null

    fun attach(_screen: GenericScreen) {
        screen = _screen
        accountController.resetPassword().resetPasswordResponse = this
    }

    /**
     * Clears screen. The controller side is released, and any pending reset request is
     * cancelled.
     */
    fun detach() {
        screen = null
        accountController.resetPassword().resetPasswordResponse = null
        accountController.resetPassword().cancelResetPassword()
    }

    fun resetPassword(resetPasswordUrl: String, password: String) {
        // If there is no screen, no applicationAuthenticable or no URL, no request starts and a
        // default GenericError is reported instead; that report is itself dropped when no screen
        // is attached.
        screen?.applicationAuthenticable?.passwordResetChange()?.let { authenticableUrl ->
            accountController.resetPassword().startResetPassword(authenticableUrl, resetPasswordUrl, password)
        } ?: run { screen?.onError(GenericError()) }

    }

    fun requestResetPassword(email: String) {
        screen?.applicationAuthenticable?.passwordResetRequest()?.let { authenticableUrl ->
            accountController.resetPassword().startRequestPassword(authenticableUrl, email)
        } ?: run { screen?.onError(GenericError()) }
    }

    override fun onResponseSucceeded() {
        screen?.onSuccess()
    }

    override fun onResponseFailed(error: GenericError?) {
        screen?.onError(error)
    }

}
