/*
 * Dagger module that supplies the SplashManager binding by building a SplashManagerImpl from eight
 * injected collaborators.
 */
package com.torralio.morning.splash.tools.injection;

import com.torralio.fr.cmp.CmpService;

import dagger.Module;
import dagger.Provides;

import unnamed.Analytics;
import unnamed.ArticleCache;
import unnamed.ConfigurationManager;
import unnamed.DefaultEditionManager;
import unnamed.EditionPurgeManager;
import unnamed.FaviconDownloader;
import unnamed.MessageNetworkService;
import unnamed.SplashManager;
import unnamed.SplashManagerImpl;

/**
 * The Dagger module for splash screen transversal infrastructure.
 */
@Module
public class SplashModule {

    /**
     * The method has no scope annotation, so Dagger calls it on every request for SplashManager
     * and each injection point gets its own SplashManagerImpl.
     */
    @Provides
    public SplashManager provideSplashManager(final ConfigurationManager configurationManager,
                                              final DefaultEditionManager defaultEditionManager,
                                              final EditionPurgeManager editionPurgeManager,
                                              final ArticleCache articleCacheStatic,
                                              final FaviconDownloader faviconDownloader,
                                              final MessageNetworkService messageNetworkService,
                                              final Analytics analytics,
                                              final CmpService cmpService) {
        // Every injected dependency is passed through unchanged, in the same order as the
        // parameters, to the SplashManagerImpl constructor.
        return new SplashManagerImpl(configurationManager,
                defaultEditionManager,
                editionPurgeManager,
                articleCacheStatic,
                faviconDownloader,
                messageNetworkService,
                analytics,
                cmpService);
    }

}
