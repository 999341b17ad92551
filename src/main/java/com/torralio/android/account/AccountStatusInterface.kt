package com.torralio.android.account

/**
 * What the account screens tell the host app about the user: a new status (login, subscription) or a
 * disconnection. The app clears what it stored for the previous status.
 */
interface AccountStatusInterface {

    fun onUserStatusChanged(userId: Long, userStatus: String)

    fun onDisconnected()
}
