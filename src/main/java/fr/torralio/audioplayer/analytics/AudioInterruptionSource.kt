package fr.torralio.audioplayer.analytics

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The user came from an audio focus loss (call, other app).
 */
object AudioInterruptionSource : AnalyticsSource {
    override val name: String = "audio_interruption"
}
