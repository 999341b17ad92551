package unnamed

/**
 * The app was opened from a notification. [kind] tells which kind of notification.
 */
class NotificationOpenedEvent(val kind: Int) : AnalyticsEventBase() {
    override val eventName: String
        get() = "notification_opened"

    override fun propertiesFor(provider: String): Map<String, Any?> = mapOf("event.notification_kind" to kind)
}
