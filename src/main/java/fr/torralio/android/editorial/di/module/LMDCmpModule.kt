/*
 * Binds the display helper passed in at construction, so every injection receives that one object.
 */
package fr.torralio.android.editorial.di.module

import dagger.Module
import dagger.Provides
import unnamed.CmpDisplayHelper

@Module
class LMDCmpModule(private val cmpDisplayHelper: CmpDisplayHelper) {

    @Provides
    fun getCmpDisplayHelper() = cmpDisplayHelper

}
