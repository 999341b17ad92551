/*
 * Declares player event callbacks, each a default method with an empty body, so an implementer
 * overrides only the events it reacts to and the rest are ignored. Several events come in paired
 * forms, such as onLoadingChanged and onIsLoadingChanged, or onPlayerError and
 * onPlayerErrorChanged, and each form is a separate hook.
 */
package unnamed;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

public interface PlayerListener2 {
    /**
     * Overriding this alone does not cover onIsLoadingChanged, which is a separate method taking
     * the same boolean.
     */
    default void onLoadingChanged(boolean z) {
    }

    default void onMetadata(Metadata metadata) {
    }

    default void onPlaybackInfoChanged(PlaybackInfo playbackInfo) {
    }

    default void onTimelineChanged(Timeline timeline, int reason) {
    }

    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    default void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    default void onSeekProcessed() {
    }

    default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
    }

    default void onEvents(Player player, PlayerEvents events) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onPlayerError(PlaybackException playbackException) {
    }

    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    default void onPlayWhenReadyChanged(int playWhenReady, boolean playbackSuppressionReason) {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    /**
     * cues is a raw List, so this interface fixes no element type.
     */
    default void onCues(List cues) {
    }

    default void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    default void onVideoSizeChanged(int width, int height) {
    }

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onAudioSessionIdChanged(int audioSessionId) {
    }

    default void onSurfaceSizeChanged(SurfaceSize surfaceSize) {
    }

    /**
     * Takes a PlaybackException like onPlayerError, but is its own default and must be overridden
     * separately.
     */
    default void onPlayerErrorChanged(PlaybackException playerError) {
    }
}
