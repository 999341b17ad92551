/*
 * Abstract fragment that renders one article's HTML in a web view inside a view flipper that
 * switches between an error child and an article child. Edition, article and origin come from the
 * arguments bundle that getArticleBundle builds, and the host activity must be a BaseActivity
 * whose subscription presenter feeds the SchemeManager. The injected presenter is attached as the
 * ArticleView and calls back displayArticle or displayError. Subclasses report how tall the
 * content is and react to page load; updateProgression keeps the highest scroll percentage, which
 * onStop reports to the presenter as read progress. Views are bound only in onViewCreated, so the
 * web view field is null before that.
 */
package com.torralio.morning.article.ui.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.article.manager.UrlManager;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.presenter.ArticlePresenter;
import com.torralio.morning.article.tools.injection.ArticlesModule;
import com.torralio.morning.article.tools.injection.DaggerArticlesComponent;
import com.torralio.morning.article.ui.view.ArticleView;
import com.torralio.morning.configuration.manager.ConfigurationManager;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.manager.EditionFileManager;
import com.torralio.morning.transversal.manager.SchemeManager;
import com.torralio.morning.transversal.presenter.SubscriptionPresenter;
import com.torralio.morning.transversal.ui.activity.BaseActivity;
import com.torralio.morning.transversal.ui.fragment.BaseFragment;
import com.torralio.morning.transversal.ui.view.WebVideoView;

import java.io.File;

import javax.inject.Inject;

public abstract class AbstractArticleFragment extends BaseFragment implements ArticleView {

    /**
     * Index of the flipper child shown on error; it must match the child order in the layout.
     */
    private static final int DISPLAY_ERROR = 1;

    /**
     * Index of the flipper child that holds the web view.
     */
    private static final int DISPLAY_ARTICLE = 2;

    @BindView(R.id.webview_article)
    public WebVideoView mWebViewArticle;

    @BindView(R.id.main_content)
    ViewFlipper mViewFlipper;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.view_scrim)
    View mScrimView;

    @Inject
    UrlManager mUrlManager;

    @Inject
    ConfigurationManager mConfigurationManager;

    @Inject
    EditionFileManager mEditionFileManager;

    @Inject
    ArticlePresenter mArticlePresenter;

    @Inject LmmWebViewInjector webViewInjector;

    /**
     * Changes only when tintStatusBar actually applies a color, so it holds the last color set on
     * the window.
     */
    protected int mCurrentStatusBarColor;

    /**
     * Read by onStop: an article that cannot scroll counts as fully read only if this is true.
     */
    protected boolean mHasBeenVisible;

    protected AnalyticsManager.From mFrom;

    /**
     * Highest scroll percentage reached, which never goes down; 0 means no scroll has been
     * recorded.
     */
    private double mMaxProgression;

    protected Edition mEdition;

    protected Article mArticle;

    protected int mToolbarColor;

    protected int mHeaderHeight;

    protected SchemeManager mSchemeManager;

    protected double mWebViewBottom;

    private int mScreenWidth;

    private static final String EXTRA_EDITION = "edition";

    private static final String EXTRA_ARTICLE = "article";

    private static final String EXTRA_FROM = "from";

    /**
     * Keys here must match the reads in onAttach; edition and article go in as parcelables and the
     * origin as a serializable.
     */
    protected static Bundle getArticleBundle(Edition edition, Article article, AnalyticsManager.From from) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_EDITION, edition);
        bundle.putParcelable(EXTRA_ARTICLE, article);
        bundle.putSerializable(EXTRA_FROM, from);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The presenter gets this view before the arguments are read, so it is attached even if
        // the checks below throw.
        mArticlePresenter.attachView(this);

        // With no arguments the fragment cannot know its article, so attaching fails with
        // IllegalArgumentException unless it was created with the getArticleBundle bundle.
        if (getArguments() != null) {
            mArticle = getArguments().getParcelable(EXTRA_ARTICLE);
            mEdition = getArguments().getParcelable(EXTRA_EDITION);
            mFrom = (AnalyticsManager.From) getArguments().getSerializable(EXTRA_FROM);
        } else {
            throw new IllegalArgumentException(
                    this.getClass().getSimpleName() + " must be instantiated with newInstance() method.");
        }

        // SchemeManager needs the activity's subscription presenter, so any host that is not a
        // BaseActivity is rejected.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            SubscriptionPresenter subscriptionPresenter = baseActivity.getSubscriptionPresenter();
            mSchemeManager = new SchemeManager(subscriptionPresenter, baseActivity,
                    mUrlManager, mConfigurationManager, mEditionFileManager);

        } else {
            throw new IllegalArgumentException(
                    BrandedArticleFragment.class.getSimpleName() + " must be attached to a BaseActivity.");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields; before this runs they are null, which is why the lifecycle
        // methods below null-check the web view.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void injectGraph() {
        super.injectGraph();
        // Fills the @Inject fields from an articles component built on top of the application
        // component.
        DaggerArticlesComponent.builder()
                .appComponent(MorningApplication.getAppComponent())
                .articlesModule(new ArticlesModule())
                .build()
                .inject(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Passes the fragment's resume on to the web view so it resumes its paused work.
        if (mWebViewArticle != null) {
            mWebViewArticle.onResume();
        }
    }

    @Override public void onPause() {
        super.onPause();
        if (mWebViewArticle != null) {
            // Hides any video view before the web view is paused.
            mWebViewArticle.hideVideoView();

            mWebViewArticle.onPause();
        }
    }

    void onWebviewVisibleToUser() {
        evaluateJavascript(mWebViewArticle, "onWebViewVisible(true)");
    }

    void onWebviewHiddenToUser() {
        evaluateJavascript(mWebViewArticle, "onWebViewVisible(false)");
    }

    /**
     * From KitKat on, the script is evaluated directly with no result callback; older versions run
     * it as a javascript: URL instead.
     */
    private void evaluateJavascript(WebView webView, String javascript) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(javascript, null);
        } else {
            webView.loadUrl("javascript:" + javascript);
        }
    }

    @Override public void onStop() {
        if (mWebViewArticle != null) {
            mWebViewArticle.stopLoading();
        }
        // A recorded scroll is reported as is. With no scroll, content that fits on screen counts
        // as 100% read, but only once the fragment has been visible; for example, progression 0
        // with a short page that was seen gives 100.0.
        if (mMaxProgression > 0) {
            mArticlePresenter.markArticleRead(mMaxProgression);
        } else if (!canScroll() && mHasBeenVisible) {
            mArticlePresenter.markArticleRead(100.0);
        }
        super.onStop();
    }

    public boolean onBackPressed() {
        // Consumes the back press only when the web view is bound and the fragment is visible to
        // the user; false lets the caller handle it.
        if (mWebViewArticle != null && getUserVisibleHint()) {
            mWebViewArticle.handleBackPress(getActivity());
            return true;
        }
        return false;
    }

    public int getCurrentStatusBarColor() {
        return mCurrentStatusBarColor;
    }

    @Override public void displayError() {
        mViewFlipper.setDisplayedChild(DISPLAY_ERROR);
    }

    /**
     * Called from the client's onPageFinished each time the web view finishes loading a page.
     */
    abstract void onPageLoadFinished();

    @Override public void displayArticle(String pBody, File pArticleFile) {
        Uri baseUri = Uri.fromFile(pArticleFile);
        // Application variables are added to the HTML before it is loaded.
        pBody = webViewInjector.addApplicationVarsToHtml(pBody);

        // Using the article file's URI plus a separator as the base URL makes relative references
        // in the body resolve under that file location.
        mWebViewArticle.loadDataWithBaseURL(baseUri.toString() + File.separator, pBody, "text/html", "UTF-8", null);
        // Each call installs a new client, so onPageLoadFinished fires for this load.
        mWebViewArticle.setWebViewClient(getClient());
        mViewFlipper.setDisplayedChild(DISPLAY_ARTICLE);
    }

    public WebViewClient getClient() {
        WebViewClient client = new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                onPageLoadFinished();
            }
        };
        return client;

    }

    /**
     * Caches the screen width that getImageHeight reads, so it must run first. Header height is
     * image height minus status bar minus action bar; for example, width 1080 with a 9:16 ratio
     * gives 607, and 607 - 63 - 168 = 376.
     */
    protected void computeViewsDimensions() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mScreenWidth = size.x;

        mHeaderHeight = (int) getImageHeight() - getStatusBarHeight() - getResources()
                .getDimensionPixelSize(R.dimen.action_bar_height);
    }

    protected long getImageHeight() {
        Resources resources = getActivity().getResources();
        // Multiplying before dividing keeps integer precision; the remainder is cut off, for
        // example 1080 * 9 / 16 = 607.
        return (mScreenWidth * resources.getInteger(R.integer.height_ratio_article_image)) / resources
                .getInteger(R.integer.width_ratio_article_image);
    }

    protected int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status bar dimension by name; if it is not found, the id is 0 and
        // the height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void tintToolbarNavigationIcon(Toolbar pToolbar, int pColor) {
        // The icon is wrapped so the compat tint applies; the toolbar must already have a
        // navigation icon.
        final Drawable upArrow = DrawableCompat.wrap(pToolbar.getNavigationIcon());
        DrawableCompat.setTint(upArrow, pColor);
        upArrow.invalidateSelf();
        pToolbar.setNavigationIcon(upArrow);
    }

    protected void tintStatusBar(int pColor) {
        // Applies only when the fragment is visible, attached, and on Lollipop or later; otherwise
        // the stored color stays unchanged.
        if (getUserVisibleHint() && getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCurrentStatusBarColor = pColor;
            getActivity().getWindow().setStatusBarColor(mCurrentStatusBarColor);
        }
    }

    private boolean canScroll() {
        // Content can scroll when the subclass's reported content bottom is past the web view's
        // measured height.
        return getWebViewBottom() > mWebViewArticle.getMeasuredHeight();
    }

    /**
     * Keeps the maximum of the old and new percentages, so scrolling back up does not lower it;
     * for example, scrollViewY 500 over 2000 gives 25.0, and a later 200 leaves 25.0.
     */
    protected void updateProgression(int scrollViewY) {
        double webViewBottom = getWebViewBottom();
        if (webViewBottom > 0) {
            mMaxProgression = Math.max(mMaxProgression, (scrollViewY / mWebViewBottom) * 100);
        }
    }

    /**
     * Bottom of the article content in pixels, used by canScroll and updateProgression.
     */
    abstract double getWebViewBottom();
}
