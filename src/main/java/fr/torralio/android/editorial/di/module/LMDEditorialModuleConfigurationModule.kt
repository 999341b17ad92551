/*
 * Supplies Dagger with three prebuilt objects: the module configuration, user settings and an
 * article network builder.
 */
package fr.torralio.android.editorial.di.module

import dagger.Module
import dagger.Provides
import javax.inject.Named
import unnamed.EditorialArticleNetworkBuilder
import unnamed.ModuleConfiguration
import unnamed.UserSettingsService

@Module
class LMDEditorialModuleConfigurationModule(
    private val moduleConfiguration: ModuleConfiguration,
    private val userSettingsService: UserSettingsService,
    private val editorialArticleNetworkBuilder: EditorialArticleNetworkBuilder
) {

    @Provides
    fun getModuleConfiguration() = moduleConfiguration

    @Named
    @Provides
    fun getEditorialArticleNetworkBuilder() = editorialArticleNetworkBuilder

    @Provides
    fun getUserSettingsService() = userSettingsService

}
