/*
 * Declares an empty Dagger module, so it provides no bindings to any component that includes it.
 */
package fr.torralio.editorial.features.offering.di

import dagger.Module

@Module
class OfferedContentFragmentModule {

}
