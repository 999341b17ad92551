package unnamed

/**
 * The reader picked a reading mode ("automatic", "light" or "dark") in the article settings.
 */
class ReadingModeEvent(val mode: String) : AnalyticsEventBase() {

    // The second argument is accepted but not kept.
    constructor(mode: String, extra: Int) : this(mode)

    override val eventName: String
        get() = "settings_theme_action"

    override fun propertiesFor(provider: String): Map<String, Any?> = mapOf("event.theme" to mode)
}
