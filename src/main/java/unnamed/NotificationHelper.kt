/*
 * Resolves the notification service once, when the helper is constructed, and keeps both it and
 * its context.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context

/**
 * The system notification manager of [context].
 */
class NotificationHelper(@JvmField val context: Context) {

    @JvmField
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
