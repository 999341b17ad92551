/*
 * Supplies Dagger with the capping manager given at construction, returning that same instance on
 * every request.
 */
package fr.torralio.android.editorial.di.module

import dagger.Module
import dagger.Provides
import unnamed.CappingManager

@Module
class LMDCappingModule(
    private val cappingManager: CappingManager,
) {


    @Provides
    fun getCappingManager() = cappingManager
}
