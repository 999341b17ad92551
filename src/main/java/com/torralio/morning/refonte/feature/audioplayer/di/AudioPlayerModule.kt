/*
 * Dagger module that wires the audio player. The singleton configuration, focus manager, status
 * manager and progressive media source factory all go into providePlayerComponent, which builds
 * the AudioPlayerComponent. The notification builder reaches that component only as a Provider, so
 * the component decides when to ask for one. AudioTrackDescriptionAdapter, set on each builder,
 * reads the notification's text from the track that a VoxaPlayer's controller currently holds.
 */
package com.torralio.morning.refonte.feature.audioplayer.di

import android.content.Context
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.torralio.morning.R
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import unnamed.AnalyticsTracker
import unnamed.AppResources
import unnamed.AudioFocusManager
import unnamed.AudioPlayerComponent
import unnamed.AudioPlayerConfiguration
import unnamed.AudioPlayerStatusManager
import unnamed.AudioDataSourceProvider
import unnamed.DefaultAudioPlayerConfiguration
import unnamed.PlayerComponent
import unnamed.VoxaPlayer
import unnamed.PlayerNotificationController
import com.google.android.exoplayer2.Player
import javax.inject.Provider

/**
 * The audio player's single instances: its configuration, focus manager and status, the factory
 * of the tracks' sources, and the component that injects the player service; and a new builder
 * of the player's notification for each service.
 */
@Module
class AudioPlayerModule {

    @Provides
    @Singleton
    fun provideAudioPlayerConfiguration(context: Context): AudioPlayerConfiguration =
        DefaultAudioPlayerConfiguration(context)

    @Provides
    @Singleton
    fun provideAudioFocusManager(context: Context): AudioFocusManager = AudioFocusManager(context)

    @Provides
    @Singleton
    fun provideAudioPlayerStatusManager(): AudioPlayerStatusManager = AudioPlayerStatusManager()

    /**
     * Because the factory is a singleton, the provider's create() runs once, when the factory is
     * first built.
     */
    @Provides
    @Singleton
    fun provideMediaSourceFactory(dataSourceProvider: AudioDataSourceProvider): MediaSource.Factory =
        ProgressiveMediaSource.Factory(dataSourceProvider.create())

    /**
     * Unscoped, so each injection, and each get() on the Provider passed to the player component,
     * builds a new builder with the same notification and channel ids.
     */
    @Provides
    fun providePlayerNotificationManagerBuilder(context: Context): PlayerNotificationController.Builder =
        PlayerNotificationController.Builder(context, NOTIFICATION_ID, CHANNEL_ID).apply {
            e = AudioTrackDescriptionAdapter()
            f = R.string.audio_player_notification_channel_name
            h = R.drawable.ic_notification
        }

    /**
     * Every argument except the builder is a single instance; the builder comes as a Provider so
     * that each get() yields a new one.
     */
    @Provides
    @Singleton
    fun providePlayerComponent(
        playerNotificationManagerBuilder: Provider<PlayerNotificationController.Builder>,
        mediaSourceFactory: MediaSource.Factory,
        audioFocusManager: AudioFocusManager,
        errorBuilder: AppResources,
        analyticsTracker: AnalyticsTracker,
        audioPlayerConfiguration: AudioPlayerConfiguration,
        audioPlayerStatusManager: AudioPlayerStatusManager,
    ): PlayerComponent = AudioPlayerComponent(
        playerNotificationManagerBuilder,
        mediaSourceFactory,
        audioFocusManager,
        errorBuilder,
        analyticsTracker,
        audioPlayerConfiguration,
        audioPlayerStatusManager
    )

    /**
     * Every notification builder this module returns uses these two ids.
     */
    companion object {
        const val CHANNEL_ID = "audio_player"
        const val NOTIFICATION_ID = 1001
    }
}

/**
 * The notification's title and text: the title and podcast name of the controller's current
 * track (the service's notification follows the player the session connector drives).
 */
class AudioTrackDescriptionAdapter : PlayerNotificationController.MediaDescriptionAdapter {
    /**
     * Returns null when the player is not a VoxaPlayer, or has no controller or no current track.
     */
    override fun getCurrentContentTitle(player: Player): CharSequence? =
        (player as? VoxaPlayer)?.controller?.getCurrentAudioTrack()?.title

    /**
     * Follows the same null chain as the title, ending at the track's podcast name.
     */
    override fun getCurrentContentText(player: Player): CharSequence? =
        (player as? VoxaPlayer)?.controller?.getCurrentAudioTrack()?.podcastName
}
