package unnamed

/**
 * The notification permission as it stands after the user was asked for it.
 */
class NotificationPermissionEvent(val enabled: Boolean) : AnalyticsEventBase() {
    override val eventName: String
        get() = "notification_permission"

    override fun propertiesFor(provider: String): Map<String, Any?> = mapOf("event.notifications_enabled" to enabled)
}
