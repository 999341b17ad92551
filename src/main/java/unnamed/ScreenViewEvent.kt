package unnamed

/** The settings menu was shown. */
class ScreenViewEvent : AnalyticsEventBase() {
    override val eventName: String
        get() = "settings_display"
}
