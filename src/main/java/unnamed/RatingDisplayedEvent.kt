package unnamed

/**
 * A screen of the rating card shown to the reader ([campaign]), in the kind of list [kind].
 */
class RatingDisplayedEvent(val campaign: RatingCampaign, val kind: Int) : AnalyticsEventBase() {
    override val eventName: String
        get() = campaign.value

    override fun propertiesFor(provider: String): Map<String, Any?> = mapOf("event.list_kind" to kind)
}
