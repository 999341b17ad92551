/*
 * Dagger module that builds the article-screen objects: the article repository and sync manager,
 * the consent manager, device info, presenters, HTML and WebView injectors and share helpers. None
 * of the @Provides methods is scoped, so Dagger calls the method again and creates a new instance
 * for every injection. Some provided objects feed others inside this module. DeviceInfo goes into
 * provideArticleSyncManager, and ShareUtils goes into provideSelectedArticlesListPresenter.
 */
package com.torralio.morning.article.tools.injection;

import android.content.Context;

import com.torralio.android.common.webview.WebViewInjector;
import com.torralio.android.share.ShareUtils;
import com.torralio.morning.article.manager.LmfrHtmlPaddingInjector;
import com.torralio.morning.article.manager.LmmReadItemsManager;
import com.torralio.morning.article.presenter.ArticlePresenter;
import com.torralio.morning.article.presenter.ArticlePresenterImpl;
import com.torralio.morning.article.presenter.SelectedArticlesListPresenter;
import com.torralio.morning.article.presenter.SelectedArticlesListPresenterImpl;
import com.torralio.morning.article.ui.fragment.LmmWebViewInjector;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.selection.manager.SelectionManager;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.NetworkManager;
import com.torralio.morning.transversal.manager.PreferencesManager;
import com.torralio.morning.transversal.manager.SurveyManager;

import dagger.Provides;

import unnamed.CmpService;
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

@dagger.Module
public class ArticlesModule {

    @Provides
    public ArticleRepository provideArticleRepository(ArticleLocalDataSource articleLocalDatasource, ArticleRemoteDataSource articleRemoteDataSource, ArticleDataMapper articleDataMapper) {
        // The constructor takes the remote source before the local one, the reverse of the
        // parameter order here, so swapping them would wire the sources wrongly whenever both
        // share a type.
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
        // The constructor puts deviceInfo last, after notifier and morningSettings, unlike the
        // order of this method's parameters.
        return new DefaultArticleSyncManager(remoteDataSource, articleBitmapHelper, localDataSource, imageRepository, notifier, morningSettings, deviceInfo);
    }

    @Provides
    public DeviceInfo provideDeviceInfo(Context context) {
        return new DeviceInfo(context);
    }

    @Provides
    public ArticlePresenter provideArticlePresenter(LmmReadItemsManager readItemsManager, EditionFileManager fileManager,
            PreferencesManager preferencesManager) {
        // The file manager comes first here, ahead of the read-items manager, which is the reverse
        // of the parameter order.
        return new ArticlePresenterImpl(fileManager, readItemsManager, preferencesManager);
    }

    @Provides
    public LmfrHtmlPaddingInjector provideLmfrHtmlPaddingInjector() {
        return new LmfrHtmlPaddingInjector();
    }

    /**
     * Binds the WebViewInjector type to LmmWebViewInjector, so any injection point asking for
     * WebViewInjector gets this version.
     */
    @Provides
    public WebViewInjector provideLmmWebViewInjector(Context context) {
        return new LmmWebViewInjector(context);
    }

    @Provides
    public SelectedArticlesListPresenter provideSelectedArticlesListPresenter(EditionFileManager editionFileManager,
            SelectionManager selectionManager, LmmReadItemsManager readItemsManager,
            ConfigurationManager configurationManager, ShareUtils shareUtils, NetworkManager networkManager,
            SurveyManager surveyManager) {
        // The constructor takes shareUtils last, after networkManager and surveyManager, in a
        // different order from the parameters.
        return new SelectedArticlesListPresenterImpl(editionFileManager, selectionManager, readItemsManager,
                configurationManager, networkManager, surveyManager, shareUtils);
    }

    /**
     * Supplies the ShareUtils requested by provideSelectedArticlesListPresenter, creating a new
     * one each time.
     */
    @Provides
    public ShareUtils provideShareUtils(Context context) {
        return new ShareUtils(context);
    }
}
