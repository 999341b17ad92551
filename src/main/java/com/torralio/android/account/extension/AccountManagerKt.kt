package com.torralio.android.account.extension

import android.accounts.Account
import android.accounts.AccountManager
import com.torralio.android.account.synchronization.User

/**
 * Keeps the user's fields in the account's user data, under the keys SynchronizationController reads.
 */
fun AccountManager.addUser(account: Account, user: User) {
    setUserData(account, "id", user.id?.toString())
    setUserData(account, "mail", user.email)
    setUserData(account, "firstname", user.firstname)
    setUserData(account, "name", user.name)
    setUserData(account, "magento_id", user.magentoId)
    setUserData(account, "selection_code", user.selectionCode)
}
