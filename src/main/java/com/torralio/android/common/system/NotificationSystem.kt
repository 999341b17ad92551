package com.torralio.android.common.system

/**
 * Callers depend on this interface rather than on AndroidNotificationSystem directly.
 */
interface NotificationSystem {

    /**
     * Test is notification is enabled by the system.
     */

    fun isNotificationEnabled(): Boolean
}
