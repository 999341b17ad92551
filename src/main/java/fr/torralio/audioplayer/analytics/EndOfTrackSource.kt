package fr.torralio.audioplayer.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from the end of a track.
 */
object EndOfTrackSource : AnalyticsSource {
    override val name: String = "end_of_track"
}
