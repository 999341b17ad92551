package unnamed

import com.batch.android.BatchNotificationInterceptor

/**
 * The app's interceptor of Batch notifications; its helper gives the system notification manager
 * (where the app's channel is made).
 */
class NotificationInterceptor(@JvmField val notificationHelper: NotificationHelper) : BatchNotificationInterceptor()
