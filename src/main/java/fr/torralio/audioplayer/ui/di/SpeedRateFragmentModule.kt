/*
 * Dagger module that holds a SpeedRateViewModel given at construction and declares no provider
 * methods.
 */
package fr.torralio.audioplayer.ui.di

import dagger.Module
import unnamed.SpeedRateViewModel

@Module
class SpeedRateFragmentModule(private val speedRateViewModel: SpeedRateViewModel)
