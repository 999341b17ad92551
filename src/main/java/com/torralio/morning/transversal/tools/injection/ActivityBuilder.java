/*
 * Empty Dagger module declaring no bindings or included modules of its own.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Module;

@Module
public abstract class ActivityBuilder {
}
