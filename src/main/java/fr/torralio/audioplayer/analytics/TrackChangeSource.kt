package fr.torralio.audioplayer.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the player moving to another track.
 */
object TrackChangeSource : AnalyticsSource {
    override val name: String = "track_change"
}
