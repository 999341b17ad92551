package com.torralio.morning.refonte.configuration.di

import android.content.Context
import android.content.res.AssetManager
import dagger.Module
import dagger.Provides

/**
 * The application's bundled files (a configuration.json there is the last fallback).
 */
@Module
class AssetModule {

    @Provides
    fun provideAssetManager(context: Context): AssetManager = context.assets
}
