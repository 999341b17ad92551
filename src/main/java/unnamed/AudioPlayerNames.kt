package unnamed

import fr.torralio.foundation.analytics.source.AnalyticsSource

/**
 * The names the player service gives the controller: the player it builds and the one its binder hands out.
 */
typealias AudioPlayerImpl = AudioPlayerController

typealias AudioPlayer = AudioPlayerController

/**
 * The error builder the controller is given (the player service's [PlayerErrorBuilder]).
 */
typealias AnalyticsLogger = AppResources

/**
 * The analytics event of a track at the controller's playback state.
 */
typealias TrackState = TrackEvent

/**
 * Sends [event] from [source] to the tracker's providers.
 */
fun AnalyticsTrackerImpl.send(event: AnalyticsEventBase, source: AnalyticsSource?) = track(event, source)
