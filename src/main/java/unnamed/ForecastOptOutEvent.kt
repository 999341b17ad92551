package unnamed

/**
 * The reader turned the forecast measurement off ([enabled] true) or back on, from a web page of
 * the app ("core.setForecastOptOut").
 */
class ForecastOptOutEvent(val enabled: Boolean) : AnalyticsEventBase() {

    override val eventName: String
        get() = "forecast_opt_out"

    override fun propertiesFor(provider: String): Map<String, Any?> = mapOf("event.opt_out" to enabled)
}
