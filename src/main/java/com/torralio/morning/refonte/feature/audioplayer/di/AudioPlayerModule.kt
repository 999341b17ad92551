package com.torralio.morning.refonte.feature.audioplayer.di

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import unnamed.AnalyticsTracker
import unnamed.AppResources
import unnamed.AudioFocusManager
import unnamed.AudioPlayerComponent
import unnamed.AudioPlayerConfiguration
import unnamed.AudioPlayerStatusManager
import unnamed.DefaultAudioPlayerConfiguration
import unnamed.PlayerComponent

/**
 * The audio player's single instances: its configuration, focus manager and status, and the
 * component that injects the player service.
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

    @Provides
    @Singleton
    fun providePlayerComponent(
        audioFocusManager: AudioFocusManager,
        errorBuilder: AppResources,
        analyticsTracker: AnalyticsTracker,
        audioPlayerConfiguration: AudioPlayerConfiguration,
        audioPlayerStatusManager: AudioPlayerStatusManager,
    ): PlayerComponent = AudioPlayerComponent(
        audioFocusManager,
        errorBuilder,
        analyticsTracker,
        audioPlayerConfiguration,
        audioPlayerStatusManager
    )
}
