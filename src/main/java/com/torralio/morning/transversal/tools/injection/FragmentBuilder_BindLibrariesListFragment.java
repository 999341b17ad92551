/*
 * Dagger module that binds LibrariesListFragmentSubcomponentFactory to Injector.Factory<?>, so
 * requests for that factory type receive this builder.
 */
package com.torralio.morning.transversal.tools.injection;

import dagger.Binds;
import dagger.Module;

import unnamed.Injector;
import unnamed.LibrariesListFragmentSubcomponentFactory;

@Module
public abstract class FragmentBuilder_BindLibrariesListFragment {

    @Binds
    public abstract Injector.Factory<?> bindLibrariesListFragment(LibrariesListFragmentSubcomponentFactory builder);
}
