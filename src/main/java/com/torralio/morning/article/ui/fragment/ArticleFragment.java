/*
 * Shows one article in a WebView with a toolbar that fades from transparent to the article's card
 * colors as the reader scrolls past a top illustration. onAttach builds the SchemeManager from the
 * host BaseActivity. onViewCreated asks the presenter to load the article and sets up the WebView
 * client, JavaScript bridge, toolbar, status bar colors and scroll listener. The later
 * displayArticle call picks between an illustrated header layout and a plain layout below the
 * toolbar. Pager selection, resume and pause, and page-load completion together decide when the
 * WebView is told it is visible and when an article page view goes to analytics.
 */
package com.torralio.morning.article.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torralio.android.account.AccountController;
import com.torralio.android.share.ShareElement;
import com.torralio.android.share.ShareUtils;
import com.torralio.android.share.SharingController;
import com.torralio.morning.MorningApplication;
import com.torralio.morning.R;
import com.torralio.morning.analytics.AnalyticsManager;
import com.torralio.morning.analytics.model.Event;
import com.torralio.morning.article.model.Article;
import com.torralio.morning.article.resource.EmbeddedTypefaceController;
import com.torralio.morning.article.resource.EmbeddedTypefaceWebViewClient;
import com.torralio.morning.article.tools.StatusBarColorAnimator;
import com.torralio.morning.article.tools.injection.ArticlesModule;
import com.torralio.morning.article.tools.injection.DaggerArticlesComponent;
import com.torralio.morning.article.ui.adapter.SelectableFragment;
import com.torralio.morning.article.ui.view.ObservableScrollView;
import com.torralio.morning.edition.model.Edition;
import com.torralio.morning.transversal.manager.SchemeManager;
import com.torralio.morning.transversal.manager.UserStatusChangedManager;
import com.torralio.morning.transversal.model.Screen;
import com.torralio.morning.transversal.presenter.SubscriptionPresenter;
import com.torralio.morning.transversal.ui.activity.BaseActivity;
import com.torralio.morning.transversal.ui.view.WebVideoView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A Simple Article fragment
 */
public class ArticleFragment
        extends AbstractArticleFragment
        implements Toolbar.OnMenuItemClickListener, SelectableFragment {

    /**
     * Set as the toolbar title so the toolbar shows no text over the article.
     */
    private static final String EMPTY_TITLE = "";
    /**
     * Argument key under which newInstance stores whether the article was opened directly.
     */
    private static final String EXTRA_DIRECTLY_OPENED = "directly_opened";
    /**
     * As an ARGB color int, 0 is fully transparent; it is the start color of the toolbar and
     * status bar fade.
     */
    private static final int STATUS_BAR_INIT_COLOR = 0;

    /**
     * Utils
     */
    ShareUtils mShareUtils;

    /**
     * Member variables
     */
    private boolean selected = false;

    /**
     * Created in onViewCreated; displayArticle turns on toolbar tinting in it only for articles
     * with a top illustration.
     */
    private OnWebViewScrollListener mOnWebViewScrollListener;
    /**
     * Created only in the illustrated branch of displayArticle, the same branch that enables
     * tinting, so the scroll listener reads it only after it exists.
     */
    private StatusBarColorAnimator mColorAnimator;
    @Inject
    EmbeddedTypefaceController mEmbeddedTypefaceController;
    @Inject
    AnalyticsManager mAnalyticsManager;
    @Inject
    AccountController mAccountController;
    @Inject
    UserStatusChangedManager mUserStatusChangedManager;

    /**
     * Tertiary card-style color, set in initStatusBar, which the status bar reaches once the
     * header is scrolled past; onAttach tints with whatever value it holds at that moment.
     */
    private int mStatusBarColor;

    /**
     * Initial controller on an empty ShareElement; onViewCreated replaces it with one built from
     * the article's title, share URL and description.
     */
    SharingController mSharingController = new SharingController(new ShareElement());

    /**
     * Adds the directly-opened flag on top of the common article bundle from getArticleBundle.
     */
    public static ArticleFragment newInstance(Edition edition, Article article,
            boolean directlyOpened, AnalyticsManager.From from) {
        ArticleFragment articleFragment = new ArticleFragment();
        Bundle arguments = getArticleBundle(edition, article, from);
        arguments.putBoolean(EXTRA_DIRECTLY_OPENED, directlyOpened);
        articleFragment.setArguments(arguments);
        return articleFragment;
    }

    /*
     * ---------
     * Lifecycle
     * ---------
     */

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The SchemeManager needs the host's SubscriptionPresenter, so any other host type is
        // rejected with an exception.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            SubscriptionPresenter presenter = baseActivity.getSubscriptionPresenter();
            mSchemeManager =
                    new SchemeManager(presenter, baseActivity, mUrlManager, mConfigurationManager,
                            mEditionFileManager);
        } else {
            throw new IllegalArgumentException(
                    ArticleFragment.class.getSimpleName() + " must be attached to a BaseActivity.");
        }
        mShareUtils = new ShareUtils(getContext());
        tintStatusBar(mStatusBarColor);
    }

    @Override
    public void onDetach() {
        // A video still in fullscreen is closed through its back-press handling before the
        // fragment leaves the activity.
        if (mWebViewArticle != null && mWebViewArticle.isFullscreen()) {
            mWebViewArticle.handleBackPress(getActivity());
        }
        // Detaches the view so the presenter stops calling back into a fragment that is going
        // away.
        mArticlePresenter.detachView();
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for this request code when the synced account is a subscriber;
        // the status manager then gets an edition screen for the current edition date and article.
        if (requestCode == 43453 && resultCode == Activity.RESULT_OK
                && mAccountController.sync().isSubscriber()) {
            mUserStatusChangedManager.onUserStatusChanged(new Screen(Screen.Type.EDITION,
                    mEdition.getDate(), mArticle), getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every later step touches the bound WebView, toolbar and
        // scrim views.
        ButterKnife.bind(this, view);
        mArticlePresenter.load(mArticle, mEdition);

        // With no article the new controller gets a null element.
        ShareElement element = mArticle != null ? new ShareElement(mArticle.getTitle(), mArticle.getShareUrl(), mArticle.getDescription()) : null;
        mSharingController = new SharingController(element);
        initWebView();
        buildToolbar();
        initStatusBar();
        // The listener is attached now; displayArticle may attach it again after enabling toolbar
        // tinting.
        mOnWebViewScrollListener = new OnWebViewScrollListener(this);
        mWebViewArticle.setOnScrollListener(mOnWebViewScrollListener);
        computeViewsDimensions();
    }

    @Override
    protected void injectGraph() {
        super.injectGraph();
        // Fills the @Inject fields of this class after the base class has run its own injectGraph.
        DaggerArticlesComponent.builder()
                .appComponent(MorningApplication.getAppComponent())
                .articlesModule(new ArticlesModule())
                .build()
                .inject(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is only ever raised here, never cleared, so it records that the page was shown
        // at least once.
        if (isVisibleToUser) {
            mHasBeenVisible = true;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_article, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The four share menu items are bound to the current controller each time the menu is
        // prepared.
        mSharingController.setShareGenericMenuItem(menu.findItem(R.id.menu_share));
        mSharingController.setShareByMailMenuItem(menu.findItem(R.id.menu_share_by_mail));
        mSharingController.setShareByFacebookMenuItem(menu.findItem(R.id.menu_share_by_facebook));
        mSharingController.setShareByTwitterMenuItem(menu.findItem(R.id.menu_share_by_twitter));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the host activity; generic share tags the action before starting the
        // chooser; the other share ids delegate to their helpers; any other id falls through to
        // super.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.menu_share:
                tagShare();
                startActivity(mSharingController.getShareIntent(
                        getResources().getString(R.string.text_share_generic_extension)));
                return true;
            case R.id.menu_share_by_facebook:
                shareOnFacebook();
                return true;
            case R.id.menu_share_by_mail:
                shareByMail();
                return true;
            case R.id.menu_share_by_twitter:
                shareOnTwitter();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false, so toolbar menu clicks are not consumed by this listener.
        return false;
    }

    /*
     * ---
     * API
     * --
     */

    /**
     * Basic article displaying implementation
     *
     * @param articleContent the web page code
     * @param articleFile    the file where it can be read
     */
    @Override
    public void displayArticle(String articleContent, File articleFile) {
        // Load web page
        super.displayArticle(articleContent, articleFile);
        // Illustrated articles get a visible scrim sized to the image, a transparent toolbar and a
        // white back arrow; the others get a solid toolbar with the WebView pushed down below it
        // and no scrim.
        if (Article.hasTopIllustration(articleContent)) {

            mScrimView.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = mScrimView.getLayoutParams();
            layoutParams.height = (int) getImageHeight();

            mScrimView.setLayoutParams(layoutParams);
            mColorAnimator = new StatusBarColorAnimator();
            // The listener is null if the article is displayed before onViewCreated has created
            // it.
            if (mOnWebViewScrollListener != null) {
                mOnWebViewScrollListener.setShouldChangeToolbar(true);
                mWebViewArticle.setOnScrollListener(mOnWebViewScrollListener);
            }

            mToolbar.setBackgroundColor(STATUS_BAR_INIT_COLOR);
            // Opaque white keeps the back arrow readable over the illustration.
            tintToolbarNavigationIcon(mToolbar, 0xFFFFFFFF);
        } else {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) mWebViewArticle.getLayoutParams();

            applyTopMargin(layoutParams);

            mWebViewArticle.setLayoutParams(layoutParams);
            mToolbar.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.toolbar_background));
            mScrimView.setVisibility(View.GONE);
        }
    }

    void evaluateJavascript(String script) {

        // evaluateJavascript exists from KitKat on; older versions run the script through a
        // javascript: URL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebViewArticle.evaluateJavascript(script, null);
        } else {
            mWebViewArticle.loadUrl("javascript:" + script);
        }
    }

    @Override
    public void onPageLoadFinished() {
        // Runs the visibility hook once content has loaded, without tagging, so the page view sent
        // on resume or selection is not counted again.
        initSelected(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while selected both signals visibility and sends the page view; pausing always
        // signals that the WebView is hidden.
        initSelected(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        unSelected();
    }

    private void initSelected(boolean tag) {

        if (getSelected()) {
            selected(tag);
        }
    }

    @Override
    public boolean getSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only changes of value act: false to true shows and tags the page, true to false hides
        // it, and setting the same value again does nothing.
        boolean oldSelected = this.selected;

        if (oldSelected != selected) {

            this.selected = selected;

            if (this.selected) {
                if (!oldSelected) {
                    selected(true);
                }
            } else {
                unSelected();
            }
        }
    }

    private void selected(boolean tag) {
        // A pager can select a fragment that is not attached yet; nothing happens then, and
        // onResume covers it once it is attached.
        if (isAdded()) {
            // WebView is visible to the user
            onWebviewVisibleToUser();

            if (tag) {
                tagPage();
            }
        }
    }

    private void tagPage() {
        mAnalyticsManager.sendArticlePage(mEdition, mArticle, mFrom);
    }

    private void unSelected() {
        // WebView is hidden to the user
        onWebviewHiddenToUser();
    }

    void tagShare() {
        // Falls back to the keyword when the title is null or empty; the chosen text fills the
        // sharing action string, which is sent with the article's CMS id.
        String title = !TextUtils.isEmpty(mArticle.getTitle()) ? mArticle.getTitle() : mArticle.getKeyword();

        mAnalyticsManager.sendAction(getString(R.string.xiti_action_sharing, title),
                mArticle.getCmsId());
    }

    void shareOnTwitter() {
        String shareMessage = mSharingController.getShareByTwitterMessage(
                getResources().getString(R.string.text_share_article_by_twitter));

        // Analytics is sent only when ShareUtils reports that the Twitter share was started.
        if (mShareUtils.shareOnTwitter(shareMessage)) {
            mAnalyticsManager.sendAction(getString(R.string.xiti_action_app_sharing_twitter),
                    mArticle.getCmsId());
        }
    }

    void shareOnFacebook() {
        // As with Twitter, the action is tagged only when ShareUtils reports success for the
        // article's share URL.
        if (mShareUtils.shareOnFacebook(mArticle.getShareUrl())) {
            mAnalyticsManager.sendAction(getString(R.string.xiti_action_app_sharing_facebook),
                    mArticle.getCmsId());
        }
    }

    private void initWebView() {
        mWebViewArticle.setWebViewClient(getClient());
        // The bridge holds the fragment only weakly; page scripts reach it under this name.
        mWebViewArticle.addJavascriptInterface(new WebAppInterface(this), "LMFRAndroid");
    }

    @Override
    public WebViewClient getClient() {
        // A new client is built on each call with the current SchemeManager, which onAttach has
        // set before onViewCreated runs.
        return new ArticleWebViewClient(this, mSchemeManager, mEmbeddedTypefaceController);
    }

    private void initStatusBar() {
        // Illustrated articles start with a transparent status bar that the scroll fade colors in;
        // the others start with the primary dark color.
        mStatusBarColor = mArticle.getCardStyle().getTertiaryColor(getContext());
        if (mArticle.hasTopIllustration()) {
            mCurrentStatusBarColor = STATUS_BAR_INIT_COLOR;
        } else {
            mCurrentStatusBarColor =
                    ContextCompat.getColor(getContext(), R.color.color_primary_dark);
        }
    }

    private void buildToolbar() {
        // Secondary card-style color that the toolbar reaches once the header has been scrolled
        // past.
        mToolbarColor = mArticle.getCardStyle().getSecondaryColor(getContext());
        mToolbar.setTitle(EMPTY_TITLE);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.inflateMenu(R.menu.menu_article);
        mToolbar.setOnMenuItemClickListener(this);
        // The toolbar starts transparent; displayArticle later sets its final look depending on
        // the illustration.
        mToolbar.setBackgroundColor(STATUS_BAR_INIT_COLOR);
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
        // The top margin equal to the status bar height keeps the toolbar below a status bar drawn
        // over the content.
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        mToolbar.setLayoutParams(layoutParams);

        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        }
        mToolbar.setNavigationOnClickListener(v -> getActivity().finish());
    }

    private void applyTopMargin(ViewGroup.MarginLayoutParams layoutParams) {
        // Clears both bars; for example, with a 168 px action bar and a 72 px status bar the top
        // margin is 240 px.
        layoutParams.topMargin =
                getResources().getDimensionPixelSize(R.dimen.action_bar_height) + getStatusBarHeight();
    }

    @Override
    double getWebViewBottom() {
        // Computed once and cached while nonzero: content height times scale gives pixels, minus
        // the visible height. For example, 2000 × 1.5 = 3000 minus 1200 gives 1800. Content
        // shorter than the view yields 0, so the value is computed again on the next call.
        if (mWebViewBottom == 0) {
            double webViewHeight = mWebViewArticle.getHeight();
            double webViewContentHeight = mWebViewArticle.getContentHeight() * mWebViewArticle.getScale();
            mWebViewBottom = Math.max(0, webViewContentHeight - webViewHeight);
        }
        return mWebViewBottom;
    }

    private void shareByMail() {
        // Wraps the mail intent in a chooser, starts it in a new task, and tags the share after
        // starting it.
        Intent mailIntent = Intent.createChooser(mSharingController.getShareByMailIntent(
                getResources().getString(R.string.text_share_mail_body_pattern),
                getResources().getString(R.string.text_share_mail_subject_pattern)),
                getString(R.string.share_by_mail));
        mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mailIntent);
        tagShare();
    }

    /**
     * Inner classes
     */

    static final class WebAppInterface {

        /**
         * Weak so that a bridge object kept by the WebView does not keep the fragment alive.
         */
        private final WeakReference<ArticleFragment> mArticleFragmentWeakReference;

        private WebAppInterface(ArticleFragment articleFragment) {
            mArticleFragmentWeakReference = new WeakReference<>(articleFragment);
        }

        /**
         * Called from page script on a WebView background thread. The content and position are
         * URL-decoded (null when absent or not decodable), and the analytics manager's
         * isShownAction decides between a shown hit and a click hit.
         */
        @JavascriptInterface
        public void doHitAutoPromo(String action, String urlEncodedContent, String urlEncodedPosition, String from) {
            ArticleFragment fragment = mArticleFragmentWeakReference.get();

            if (fragment != null) {
                AnalyticsManager analyticsManager = fragment.mAnalyticsManager;
                String content = getUrlDecodedString(urlEncodedContent);
                String position = getUrlDecodedString(urlEncodedPosition);

                if (analyticsManager.isShownAction(action)) {
                    analyticsManager.sendAutoPromoShown(content, position);
                } else {
                    analyticsManager.sendAutoPromoClicked(content, position);
                }
            }
        }

        @JavascriptInterface
        public void tagEvent(String eventJson) {
            // The JSON is parsed into an Event; a null event, a null type or an unknown type sends
            // nothing, and page, action and navigation each go to their own analytics call with
            // the article's CMS id.
            ArticleFragment fragment = mArticleFragmentWeakReference.get();
            if (fragment == null) {
                return;
            }
            AnalyticsManager analyticsManager = fragment.mAnalyticsManager;
            Gson gson = new Gson();
            Event event = gson.fromJson(eventJson, Event.class);

            String type = event != null ? event.getType() : null;

            if (type != null) {
                switch (type) {
                    case "page":
                        analyticsManager.sendPage(event.getPage(), event.getLevel2(), AnalyticsManager.TagEvent.PAGE, fragment.mArticle.getCmsId());
                        break;
                    case "action":
                        analyticsManager.sendAction(event.getPage(), event.getLevel2(), AnalyticsManager.TagEvent.TOUCH, fragment.mArticle.getCmsId());
                        break;
                    case "navigation":
                        analyticsManager.sendNavigation(event.getPage(), event.getLevel2(), AnalyticsManager.TagEvent.NAVIGATION, fragment.mArticle.getCmsId());
                        break;
                }
            }
        }

        /**
         * Decodes as UTF-8; a null input returns null, and an encoding exception is only logged
         * and also returns null.
         */
        private String getUrlDecodedString(String urlEncodedString) {
            String decodedString = null;

            if (urlEncodedString != null) {
                try {
                    decodedString = URLDecoder.decode(urlEncodedString, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Timber.e(e, "Exception while URLDecoding %s", urlEncodedString);
                }
            }

            return decodedString;
        }
    }

    /*
     * -------------------------------
     * Web view clients implementation
     * -------------------------------
     */

    private static class ArticleWebViewClient extends EmbeddedTypefaceWebViewClient {

        /**
         * Matched as a substring anywhere in a loaded URL, so it covers both http and https short
         * links.
         */
        private static final String TWITTER_DOMAIN = "://t.co";
        private final WeakReference<ArticleFragment> mArticleFragment;
        private final SchemeManager mSchemeManager;

        public ArticleWebViewClient(ArticleFragment fragment, SchemeManager schemeManager, EmbeddedTypefaceController embeddedTypefaceController) {
            super(embeddedTypefaceController);
            mArticleFragment = new WeakReference<>(fragment);
            mSchemeManager = schemeManager;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // While the fragment is attached, every link is handled by the app: internal schemes
            // go to SchemeManager and all others to an ACTION_VIEW intent. It returns true so the
            // WebView never navigates itself; when detached, it returns false and the WebView
            // loads the URL.
            ArticleFragment articleFragment = mArticleFragment.get();

            if (articleFragment != null && articleFragment.isAdded()) {
                if (!mSchemeManager.handleInternalScheme(url, articleFragment.getActivity())) {
                    try {
                        articleFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Timber.e(e, "No activity to view %s", url);
                    }
                }
                return true;
            }

            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Defers to the parent class for the request-based overload.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            ArticleFragment articleFragment = mArticleFragment.get();

            if (articleFragment != null && articleFragment.isAdded()) {
                // If we click on a twitter link, override and open it with the expected app
                if (url.contains(TWITTER_DOMAIN)) {

                    // Only taps on links (text or image anchors) open the short link outside the
                    // WebView and stop the in-page load; other resources from that domain load as
                    // usual.
                    WebView.HitTestResult hitTestResult = view.getHitTestResult();

                    int hitType = WebView.HitTestResult.UNKNOWN_TYPE;

                    if (hitTestResult != null) {
                        hitType = hitTestResult.getType();
                    }

                    if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE
                            || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        articleFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        view.stopLoading();
                    }
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Notifies the fragment when it is still referenced, whether or not it is attached at
            // that moment.
            super.onPageFinished(view, url);
            if (mArticleFragment.get() != null) {
                mArticleFragment.get().onPageLoadFinished();
            }
        }
    }

    private static final class OnScrollViewScrollListener implements ObservableScrollView.OnScrollListener {

        /**
         * Forwards the vertical scroll offset to updateProgression while the fragment still
         * exists.
         */
        private final WeakReference<ArticleFragment> mFragmentRef;

        private OnScrollViewScrollListener(ArticleFragment fragment) {
            mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onScroll(int x, int y) {
            ArticleFragment fragment = mFragmentRef.get();
            if (fragment != null) {
                fragment.updateProgression(y);
            }
        }
    }

    private final class OnWebViewScrollListener implements WebVideoView.OnScrollListener {
        private final WeakReference<ArticleFragment> mFragmentRef;
        private boolean mShouldChangeToolbar;
        private AccelerateDecelerateInterpolator mInterpolator = new AccelerateDecelerateInterpolator();
        /**
         * Set once the header is fully scrolled past, so the final colors are applied a single
         * time rather than on every later scroll event.
         */
        private boolean isFullFilled = false;

        private OnWebViewScrollListener(ArticleFragment fragment) {
            mFragmentRef = new WeakReference<>(fragment);
        }

        public void setShouldChangeToolbar(boolean shouldChangeToolbar) {
            mShouldChangeToolbar = shouldChangeToolbar;
        }

        @Override
        public void onScroll(int x, int y) {
            ArticleFragment fragment = mFragmentRef.get();
            if (fragment != null) {
                fragment.updateProgression(y);
                if (mShouldChangeToolbar) {
                    tintToolbarOnScroll(y, fragment);
                }
            }
        }

        /**
         * Interpolates the toolbar and status bar colors according to the total scroll in the webView
         *
         * @param scrollY  the scroll in the web view
         * @param fragment the fragment whose toolbar and status bar are tinted
         */
        private void tintToolbarOnScroll(int scrollY, ArticleFragment fragment) {

            // The scrim moves up with the content so it stays over the illustration.
            fragment.mScrimView.setTranslationY(-scrollY);

            // With a 600 px header, a scroll of 150 gives 0.25, which the accelerate-decelerate
            // curve maps to about 0.146; a scroll of 300 gives 0.5, which maps to 0.5.
            float ratio = (float) scrollY / fragment.mHeaderHeight;

            if (ratio >= 1) {
                if (!isFullFilled) {
                    isFullFilled = true;
                    fragment.mToolbar.setBackgroundColor(fragment.mToolbarColor);
                    fragment.tintStatusBar(fragment.mStatusBarColor);
                }
            } else {
                ratio = mInterpolator.getInterpolation(ratio);
                // Cleared while inside the header, so the next crossing past it applies the final
                // colors again.
                isFullFilled = false;
                fragment.mToolbar.setBackgroundColor(
                        fragment.mColorAnimator.interpolateColor(STATUS_BAR_INIT_COLOR, fragment.mToolbarColor,
                                ratio));
                fragment.tintStatusBar(
                        fragment.mColorAnimator.interpolateColor(STATUS_BAR_INIT_COLOR, fragment.mStatusBarColor, ratio));
            }
        }
    }
}
