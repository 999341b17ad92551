/*
 * Declares one operation that switches push service subscription on or off.
 */
package com.torralio.android.account.ui

interface NotificationRegisterManager {
    fun subscribeToPushService(subscribe: Boolean)
}
