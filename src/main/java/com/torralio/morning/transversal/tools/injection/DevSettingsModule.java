/*
 * Declares a Dagger module with no provider methods, so it adds no bindings.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Module;

@Module
public final class DevSettingsModule {}
