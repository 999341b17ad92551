/*
 * Reports whether the system allows this app's notifications, asking NotificationManagerCompat
 * built from the given context.
 */
package com.torralio.android.common.system

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class AndroidNotificationSystem(val context: Context): NotificationSystem{

    private val notificationManager: NotificationManagerCompat
        get() {
            // A new manager is obtained from the context on each access.
            return NotificationManagerCompat.from(context)
        }


    override fun isNotificationEnabled(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }
}
