package unnamed

/** Logout row closing the account menu. */
object LogoutItem : SettingsItem
