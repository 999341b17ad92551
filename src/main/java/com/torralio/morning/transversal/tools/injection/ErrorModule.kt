package com.torralio.morning.transversal.tools.injection

import dagger.Module

/**
 * Module of the application graph (unnamed.AppComponent): its bindings are built by the merged
 * factories in unnamed, which call its methods by index.
 */
@Module
class ErrorModule
