package unnamed

/**
 * The reader turned the Piano (AT Internet) audience measurement off ([enabled] true) or back on,
 * from a web page of the app ("core.setPianoOptOut").
 */
class PianoOptOutEvent(val enabled: Boolean) : AnalyticsEventBase() {

    override val eventName: String
        get() = "piano_opt_out"

    override fun propertiesFor(provider: String): Map<String, Any?> = mapOf("event.opt_out" to enabled)
}
