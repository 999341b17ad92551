package unnamed

/** Events after which the providers send the user properties again. */
abstract class UserIdentityEvent : AnalyticsEventBase()

abstract class UserSessionEvent : AnalyticsEventBase()

abstract class ConsentEvent : AnalyticsEventBase()

abstract class AccountEvent : AnalyticsEventBase()

abstract class SettingsEvent : AnalyticsEventBase()
