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

/**
 * None of these providers is scoped, so Dagger builds a new instance for every injection.
 */
@dagger.Module
public class ArticlesModule {

    @Provides
    public ArticlePresenter provideArticlePresenter(LmmReadItemsManager readItemsManager, EditionFileManager fileManager,
            PreferencesManager preferencesManager) {
        // The constructor takes the file manager first, the reverse of this method's parameter order.
        return new ArticlePresenterImpl(fileManager, readItemsManager, preferencesManager);
    }

    @Provides
    public LmfrHtmlPaddingInjector provideLmfrHtmlPaddingInjector() {
        return new LmfrHtmlPaddingInjector();
    }

    @Provides
    public WebViewInjector provideLmmWebViewInjector(Context context) {
        return new LmmWebViewInjector(context);
    }

    @Provides
    public SelectedArticlesListPresenter provideSelectedArticlesListPresenter(EditionFileManager editionFileManager,
            SelectionManager selectionManager, LmmReadItemsManager readItemsManager,
            ConfigurationManager configurationManager, ShareUtils shareUtils, NetworkManager networkManager,
            SurveyManager surveyManager) {
        return new SelectedArticlesListPresenterImpl(editionFileManager, selectionManager, readItemsManager,
                configurationManager, networkManager, surveyManager, shareUtils);
    }

    @Provides
    public ShareUtils provideShareUtils(Context context) {
        return new ShareUtils(context);
    }
}
