package fr.torralio.versionchecker.view

import fr.torralio.user.authentication.SilentLoginManagerImpl
import fr.torralio.user.subscription.ReceiptCheckManagerImpl
import unnamed.ListUtils

/**
 * The names the update screen reads the login and receipt managers' refresh flag and the update
 * type by.
 */
var SilentLoginManagerImpl.state: Boolean
    get() = forceRefresh
    set(value) {
        forceRefresh = value
    }

var ReceiptCheckManagerImpl.state: Boolean
    get() = forceRefresh
    set(value) {
        forceRefresh = value
    }

/** The item at [index] of [items], or null when the index is outside the list. */
fun <T> ListUtils.getOrNull(index: Int, items: List<T>): T? = items.getOrNull(index)
