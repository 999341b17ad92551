package unnamed

/** Row shown to a subscriber whose subscription is linked to no account. */
object SubscriberItem : SettingsItem
