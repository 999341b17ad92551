package com.torralio.morning.article.tools.injection;

import android.content.Context;

import com.torralio.fr.cmp.CmpService;

import dagger.Provides;

import unnamed.MorningSettings;
import unnamed.ArticleMapper;
import unnamed.ArticleLocalDataSource;
import unnamed.ArticleRepository;
import unnamed.DefaultArticleRepository;
import unnamed.ArticleSyncManager;
import unnamed.DefaultArticleSyncManager;
import unnamed.ImageRepository;
import unnamed.DefaultConsentManager;
import unnamed.MorningSharedPrefs;
import unnamed.DeviceInfo;
import unnamed.ConsentManager;
import unnamed.ArticleRemoteDataSource;
import unnamed.SyncNotifier;
import unnamed.ArticleBitmapHelper;
import unnamed.ArticleDataMapper;

/**
 * None of these providers is scoped, so Dagger builds a new instance for every injection.
 */
@dagger.Module
public class ArticlesModule {

    @Provides
    public ArticleRepository provideArticleRepository(ArticleLocalDataSource articleLocalDatasource, ArticleRemoteDataSource articleRemoteDataSource, ArticleDataMapper articleDataMapper) {
        // The constructor takes the remote source first, the reverse of this method's parameter
        // order.
        return new DefaultArticleRepository(articleRemoteDataSource, articleLocalDatasource, articleDataMapper);
    }

    @Provides
    public ArticleMapper provideArticleMapper() {
        return new ArticleMapper();
    }

    @Provides
    public ConsentManager provideConsentManager(Context context, MorningSharedPrefs morningSharedPrefs, CmpService cmpService) {
        return new DefaultConsentManager(context, morningSharedPrefs, cmpService);
    }

    @Provides
    public ArticleSyncManager provideArticleSyncManager(ArticleRemoteDataSource remoteDataSource, ArticleBitmapHelper articleBitmapHelper, ArticleLocalDataSource localDataSource, ImageRepository imageRepository, DeviceInfo deviceInfo , SyncNotifier notifier, MorningSettings morningSettings) {
        // Arguments are reordered for the constructor: deviceInfo moves to the end, after
        // morningSettings.
        return new DefaultArticleSyncManager(remoteDataSource, articleBitmapHelper, localDataSource, imageRepository, notifier, morningSettings, deviceInfo);
    }

    /**
     * Also satisfies the DeviceInfo parameter of provideArticleSyncManager.
     */
    @Provides
    public DeviceInfo provideDeviceInfo(Context context) {
        return new DeviceInfo(context);
    }

}
