package unnamed

/**
 * The screen of the rating card a reader is on: the first question, or the second one after a
 * "yes" or a "no" to the first.
 */
enum class RatingCampaign(val value: String) {
    FIRST_SCREEN_CAMPAIGN_ID("rating_first_screen"),
    SECOND_SCREEN_YES_CAMPAIGN_ID("rating_second_screen_yes"),
    SECOND_SCREEN_NO_CAMPAIGN_ID("rating_second_screen_no")
}
