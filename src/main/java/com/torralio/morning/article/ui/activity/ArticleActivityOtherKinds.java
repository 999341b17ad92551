package com.torralio.morning.article.ui.activity;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.squareup.moshi.Moshi;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.transversal.ui.view.WebVideoView;

import java.util.List;

import unnamed.ArticleFileStore;
import unnamed.ArticleParser;
import unnamed.ArticleWebFragment;
import unnamed.EditionCache;
import unnamed.MorningComponent;

/**
 * ArticleActivity's injection and back press of another generation of the app (a base activity with
 * fields filled by hand from unnamed.MorningComponent, pages in ArticleWebFragment). The built
 * ArticleActivity is a classic BaseActivity injected by the application graph (injectGraph) and
 * hands the back press to its AbstractArticleFragment pages; this copy is kept out of the build.
 */
abstract class ArticleActivityOtherKinds extends ArticleActivity {

    @Override
    public void injectDependencies() {
        // Fields are filled by hand from the application component. ArticleFileStore,
        // ArticleParser and EditionCache are built as new instances for each activity.
        MorningComponent component = (MorningComponent) MorningApplication.component;
        preferences = component.preferences();
        sessionStore = component.sessionStore();
        networkCache = component.networkCache();
        dateProvider = component.dateProvider();
        settingsStore = component.settings();
        analytics = component.analytics();
        cache = component.cache();
        downloader = component.downloader();
        clock = component.clock();
        crashReporter = component.crashReporter();
        articleFileStore = new ArticleFileStore(component.clock());
        articleParser = new ArticleParser(new Moshi(), component.crashReporter());
        bitmapLoader = component.bitmapLoader();
        httpClient = component.httpClient();
        imageCache = component.imageCache();
        networkMonitor = component.networkMonitor();
        settings = component.settings();
        fileCache = component.fileCache();
        pageTracker = component.pageTracker();
        editionCache = new EditionCache(component.editionCache());
        articleRepository = component.articleRepository();
    }

    /**
     * Only the first visible ArticleWebFragment with a video view handles the press. An open
     * full-screen video is closed first; otherwise the page is cleared and its activity finished.
     * Every other case falls through to finish().
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean back = false;
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (!back && fragment instanceof ArticleWebFragment) {
                    ArticleWebFragment webFragment = (ArticleWebFragment) fragment;
                    // A visible page with a video view consumes the back press
                    if (webFragment.webVideoView != null && webFragment.getUserVisibleHint()) {
                        WebVideoView webVideoView = webFragment.webVideoView;
                        Activity activity = webFragment.getActivity();
                        if (webVideoView.customViewShown) {
                            webVideoView.hideCustomView();
                        } else if (activity != null) {
                            webVideoView.loadUrl("");
                            activity.finish();
                        }
                        // The press counts as handled even when the fragment has no activity, in
                        // which case it does nothing.
                        back = true;
                    }
                }
            }
        }
        if (!back) {
            finish();
        }
    }
}
