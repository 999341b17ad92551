package unnamed

/**
 * Account row of a logged-in user: [text] (the user's email) with a badge for subscriber or
 * registered user; [hasAlert] picks the subscriber badge with an alert mark.
 */
data class SubscriberAlertItem(
    @JvmField val text: String?,
    @JvmField val isSubscriber: Boolean,
    @JvmField val hasAlert: Boolean
) : SettingsItem
