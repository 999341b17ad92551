/*
 * Dagger module that holds an AudioPlayerViewModel given at construction and declares no provider
 * methods.
 */
package fr.torralio.audioplayer.ui.di

import dagger.Module
import unnamed.AudioPlayerViewModel

@Module
class AudioPlayerFragmentModule(private val audioPlayerViewModel: AudioPlayerViewModel)
