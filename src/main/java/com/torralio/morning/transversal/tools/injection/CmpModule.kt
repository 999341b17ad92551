/*
 * Dagger wiring for the CMP module with no scope annotations, so each provider builds a new object
 * on every request. The default preferences feed CmpDataSourceImpl. LmmCmpConfiguration, the
 * Iubenda file configuration and Analytics combine into CmpModuleConfigurationImpl. The data
 * source and that configuration then build CmpServiceImpl, which with the same configuration
 * builds the display helper. Dagger orders these calls from the parameter types, so no call order
 * has to be kept by hand.
 */
package com.torralio.morning.transversal.tools.injection

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.GsonBuilder
import com.torralio.fr.cmp.CmpConfiguration
import com.torralio.fr.cmp.CmpModuleConfiguration
import com.torralio.fr.cmp.CmpService
import com.torralio.fr.cmp.CmpServiceImpl
import com.torralio.fr.embeddedcontent.EmbeddedContentManager
import com.torralio.morning.privacy.IubendaFileConfiguration
import com.torralio.morning.privacy.LmmCmpConfiguration
import dagger.Module
import dagger.Provides
import javax.inject.Named
import unnamed.Analytics
import unnamed.CmpDataSource
import unnamed.CmpDataSourceImpl
import unnamed.CmpDisplayHelper
import unnamed.CmpDisplayHelperImpl
import unnamed.CmpDisplayStrategies

@Module
class CmpModule {

    /**
     * Binds the injected LmmCmpConfiguration as the CmpConfiguration that
     * provideCmpModuleConfiguration receives.
     */
    @Provides
    fun provideCmpConfiguration(cmpConfiguration: LmmCmpConfiguration): CmpConfiguration {
        return cmpConfiguration
    }

    @Provides
    fun provideCmpDataSource(
        cmpModuleConfiguration: CmpModuleConfiguration,
        sharedPreferences: SharedPreferences
    ): CmpDataSource {
        return CmpDataSourceImpl(cmpModuleConfiguration, sharedPreferences)
    }

    @Provides
    fun provideCmpDisplay(
        cmpService: CmpService,
        cmpModuleConfiguration: CmpModuleConfiguration
    ): CmpDisplayHelper {
        // This provider always uses CmpDisplayStrategies.DEFAULT, and the strategy cannot be
        // injected.
        return CmpDisplayHelperImpl(cmpService, cmpModuleConfiguration, CmpDisplayStrategies.DEFAULT)
    }


    @Provides
    fun provideCmpModuleConfiguration(
        iubendaFileConfiguration: IubendaFileConfiguration,
        cmpConfiguration: CmpConfiguration,
        analytics: Analytics,
    ): CmpModuleConfiguration {
        return CmpModuleConfigurationImpl(cmpConfiguration, iubendaFileConfiguration, analytics)
    }

    @Provides
    fun provideCmpService(
        context: Context,
        cmpDataSource: CmpDataSource,
        cmpModuleConfiguration: CmpModuleConfiguration
    ): CmpService {
        return CmpServiceImpl(context, cmpDataSource, cmpModuleConfiguration)
    }

    /**
     * Returns the package's default preferences file; any SharedPreferences injection in this
     * graph resolves here, including CmpDataSourceImpl's.
     */
    @Provides
    fun provideDefaultSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }


    /**
     * A Gson with default settings is built for each IubendaFileConfiguration provided.
     */
    @Provides
    fun provideIubendaFileConfiguration(embeddedContentManager: EmbeddedContentManager): IubendaFileConfiguration {
        return IubendaFileConfiguration(embeddedContentManager, GsonBuilder().create())
    }


}
