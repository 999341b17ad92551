package fr.torralio.settings.features.settings.di

import androidx.fragment.app.Fragment
import dagger.Module

/**
 * Module of one settings menu screen: holds the screen its view model is bound to.
 */
@Module
class SettingsFragmentModule(val fragment: Fragment)
