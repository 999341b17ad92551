package com.torralio.morning.browser

import dagger.Module

/**
 * Module of the application graph (unnamed.AppComponent): its bindings are built by the merged
 * factories in unnamed, which call its methods by index.
 */
@Module
class BrowserModule
